package com.dalberix.cfp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.session.UserSession;
import com.dalberix.cfp.ui.activity.redeem.RedeemingActivity;
import com.dalberix.library.http.HttpClientManager;
import com.dalberix.library.util.StringUtils;
import com.dalberix.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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
    private static int ids = 0;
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

    /** Starts the screen the intent names, as the host would. */
    protected Activity launch(Intent i) {
        return launch(screen(i.getComponent().getClassName().substring("com.dalberix.cfp.".length())), i);
    }

    /** Starts the next screen the app asked for, as the host would. */
    protected Activity follow() {
        Intent i = nextIntent();
        if (i == null) {
            throw new AssertionError("no screen was started");
        }
        return launch(i);
    }

    /** Destroys the screens the app has finished, as the host does once the next one shows. */
    protected void closeFinished() {
        for (ActivityController<?> c : controllers) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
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

    protected static String text(Activity a, String name) {
        return text(a.findViewById(id(name)), null);
    }

    /** The text of the view, or of its child with this id name. */
    protected static String text(View v, String name) {
        return ((TextView) (name == null ? v : v.findViewById(id(name)))).getText().toString();
    }

    /** The latest dialog's error message, or "" when there is none. */
    protected static String errorText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView text = d == null ? null : d.findViewById(id("text_error"));
        return text == null ? "" : text.getText().toString();
    }

    /** The first view in the tree under v that matches, or null. */
    protected static View find(View v, Predicate<View> match) {
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list (if any) to the end the pull goes to, then pulls v by dy pixels as a finger would (negative: up). */
    protected void drag(View v, ListView list, int dy) {
        if (list != null) {
            list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        }
        idle(100);
        long t = SystemClock.uptimeMillis();
        float y = dy < 0 ? v.getHeight() - 10 : 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    /** Pulls v up once while the server has dropped the app's session, so that page fails ("请先登录"); the session is back afterwards. */
    @SuppressWarnings("unchecked")
    protected void failedPullUp(View v, ListView list) {
        Object store = field(server, "store");
        Map<String, String> sessions = (Map<String, String>) field(store, "sessions");
        String token = CfpApp.getInstance().getUserManager().getWebQtStr();
        String user;
        synchronized (store) {
            user = sessions.remove(token);
        }
        drag(v, list, -400);
        waitFor(() -> errorText().equals("请先登录"));
        synchronized (store) {
            sessions.put(token, user);
        }
        idle(1500);
    }

    /** Registers a user on the stand-in server directly (setup for tests of other jobs). */
    protected static void register(String mobile, String password) {
        register(mobile, password, "");
    }

    /** Registers a user as a sign-up through an invite link does, carrying the inviter's code. */
    protected static void register(String mobile, String password, String inviteCode) {
        post(ApiUrls.UserUrls.sendCodeUrl, "mobile=" + mobile + "&codetype=register");
        String pwd = StringUtils.md5(password);
        post(ApiUrls.UserUrls.registerUrl, "mobile=" + mobile + "&mbcode=" + server.smsCode(mobile)
                + "&pswd1=" + pwd + "&pswd2=" + pwd + "&agreement=on&invite_code=" + inviteCode);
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

    /** The logged-in user given real name, bank card and pay password, recharged and with demand bought (yuan), known to the app. */
    protected void readyUser(String mobile, int recharge, int buy) {
        call("/auth/rnamesubmit?name=" + URLEncoder.encode("张三", StandardCharsets.UTF_8) + "&id=" + idNumber());
        String ticket = data("/user/bindbankcard?bank=" + URLEncoder.encode("工商银行", StandardCharsets.UTF_8)
                + "&cardnum=6222020200001234567&mobile=" + mobile).getAsString();
        call("/user/bindbankcardadvance?ticket=" + ticket + "&code=" + server.smsCode(mobile));
        String page = data("/user/setsinapaypswd").getAsJsonObject().get("redirect_url").getAsString();
        call("/sinapay/pswd/done?token=" + page.substring(page.indexOf("token=") + 6));
        if (recharge > 0) {
            data("/zijin/sinasyt?amount=" + recharge);
            server.markPaid(server.lastOrderId());
        }
        if (buy > 0) {
            data("/demand/sytbuy?touzijin=" + buy);
            server.markPaid(server.lastOrderId());
        }
        // The app fetches the user's auth as the account tab does.
        UserSession user = CfpApp.getInstance().getUserManager();
        user.fetchUserAuth(launch(RedeemingActivity.class), false, null);
        waitFor(() -> user.getUserAuth() != null && user.getUserAuth().getISetSinaPwd());
        while (nextIntent() != null) {
            // screens started before the test's own steps
        }
    }

    /** A valid 18-character ID number no other user has. */
    protected static String idNumber() {
        String body = String.format("11010519850612%03d", ++ids % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * w[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /** The stand-in server, asked directly with the logged-in user's session (setup only). */
    protected static String call(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.apiBaseUrl + path).openConnection();
            c.setInstanceFollowRedirects(false);
            c.setRequestProperty("Cookie", "web_qtstr=" + CfpApp.getInstance().getUserManager().getWebQtStr());
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The data of a call the server must answer with code 10000. */
    protected static JsonElement data(String path) {
        JsonObject o = JsonParser.parseString(call(path)).getAsJsonObject();
        assertEquals(o.toString(), 10000, o.get("code").getAsInt());
        return o.get("data");
    }

    /** A copy of one of the stand-in server's lists (devices, reports, reactions), taken under its lock. */
    @SuppressWarnings("unchecked")
    protected static List<JsonObject> serverState(String fieldName) {
        Object store = field(server, "store");
        synchronized (store) {
            return new ArrayList<>((List<JsonObject>) field(store, fieldName));
        }
    }

    /** A private field's value, read by reflection. */
    protected static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        // Answers still on their way land now, so the looper's reset drops them (not the next test's screens).
        Field pool = HttpClientManager.class.getDeclaredField("executor");
        pool.setAccessible(true);
        ThreadPoolExecutor http = (ThreadPoolExecutor) pool.get(null);
        for (long end = System.currentTimeMillis() + 20000; http.getTaskCount() > http.getCompletedTaskCount()
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        Field f = UserSession.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
