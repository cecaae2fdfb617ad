package com.dalberix.cfp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.session.UserSession;
import com.dalberix.library.util.StringUtils;
import com.dalberix.stubserver.StubServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric against the local stand-in server (stubs/server), which is started
 * once and pointed at through the cfp.* system properties before ApiUrls loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StubServer server = StubServer.start(0);

    static {
        String base = "http://127.0.0.1:" + server.port();
        System.setProperty("cfp.apiBaseUrl", base);
        System.setProperty("cfp.ucBaseUrl", base);
        System.setProperty("cfp.httpApiBaseUrl", base);
    }

    private static int mobiles = 0;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** A mobile number no earlier test has registered. */
    protected static String newMobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000L);
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle(400);
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The intent of the next screen the app started, or null. */
    protected Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next screen the app asked for, as the host would. */
    protected Activity follow() {
        Intent i = nextIntent();
        if (i == null) {
            throw new AssertionError("no screen was started");
        }
        return launch(screen(i.getComponent().getClassName().substring("com.dalberix.cfp.".length())), i);
    }

    /** Runs the main looper (with its clock) for the given time. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app and the server work until the condition holds (at most 20 s). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A screen class by its name under com.dalberix.cfp (keeps tests off classes not built yet). */
    protected static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName("com.dalberix.cfp." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.dalberix.cfp");
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle(400);
    }

    /** Registers a user on the stand-in server directly (setup for tests of other jobs). */
    protected static void register(String mobile, String password) {
        post(ApiUrls.UserUrls.sendCodeUrl, "mobile=" + mobile + "&codetype=register");
        String pwd = StringUtils.md5(password);
        post(ApiUrls.UserUrls.registerUrl, "mobile=" + mobile + "&mbcode=" + server.smsCode(mobile)
                + "&pswd1=" + pwd + "&pswd2=" + pwd + "&agreement=on");
    }

    /** Registers a new user and logs in through the app's own login screen. */
    protected String loginNewUser() {
        String mobile = newMobile();
        register(mobile, "abc12345");
        Activity login = launch(screen("ui.activity.login.LoginActivity"));
        type(login, id("edit_mobile"), mobile);
        type(login, id("edit_password"), "abc12345");
        click(login, id("btn_login"));
        waitFor(() -> CfpApp.getInstance().isLoggedIn()
                && !UserSession.getInstance(login).getWebQtStr().isEmpty());
        nextIntent();
        return mobile;
    }

    private static void post(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().readAllBytes();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void closeScreens() throws Exception {
        // Dialogs left open would be closed later by the screens' own timer threads, in another test.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        idle(0);
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        Field f = UserSession.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
