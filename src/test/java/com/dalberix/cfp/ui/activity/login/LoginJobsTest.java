/*
 * Runs the account flows end to end against the test server. SMS codes are read back with
 * `server.smsCode`, and `wrong` turns one into a code that must fail. Login success is judged by
 * the login screen finishing, and error text is read from the shown message. Gesture patterns are
 * drawn as synthetic touch events over a 3 by 3 grid of dots numbered 0 to 8 by rows. Several
 * tests leave a `MainActivity` running first, because login and phone changes are checked through
 * the user auth info that main loads. The invite test registers friends with the user's id as
 * invite code, then checks the totals, the paging and the refresh.
 */
package com.dalberix.cfp.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.NameValueBean;
import com.dalberix.cfp.ui.activity.invite.ActionFriendesActivity;
import com.dalberix.cfp.ui.activity.main.MainActivity;
import com.dalberix.cfp.ui.activity.setting.AboutActivity;
import com.dalberix.cfp.ui.activity.setting.FeedbackActivity;
import com.dalberix.cfp.ui.activity.setting.GestureSwitchActivity;
import com.dalberix.cfp.ui.activity.setting.SettingsActivity;
import com.dalberix.cfp.ui.activity.user.EditLoginPhoneActivity;
import com.dalberix.cfp.ui.activity.user.MdfLoginPwdActivity;
import com.dalberix.cfp.ui.activity.user.ViewLoginPhoneActivity;
import com.dalberix.cfp.ui.view.CustomLockView;
import com.dalberix.library.util.GestureUtils;
import com.dalberix.library.util.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Register, login, logout, gesture lock, passwords, login phone, settings, about, feedback, invite. */
public class LoginJobsTest extends AppTestBase {

    @Test
    public void registerWithTheSmsCodeThenTheSuccessPage() {
        Activity login = launch(LoginActivity.class);
        click(login, id("title_bar_right_text"));
        Activity reg = follow();
        String mobile = newMobile();
        type(reg, id("edit_mobile"), mobile);
        click(reg, id("btn_get_vcode"));
        // Requesting a code starts a countdown whose label ends with the resend suffix.
        waitFor(() -> text(reg, "btn_get_vcode").endsWith("S后重发"));
        // The mobile field stays locked while the countdown runs, so the code cannot be used with
        // another number.
        assertFalse(reg.findViewById(id("edit_mobile")).isEnabled());

        type(reg, id("edit_password"), "abc12345");
        // A code that differs from the real one must fail on the server with the SMS code error.
        type(reg, id("edit_vcode"), wrong(server.smsCode(mobile)));
        click(reg, id("btn_draw_submit"));
        waitFor(() -> "短信验证码错误".equals(errorText()));

        type(reg, id("edit_vcode"), server.smsCode(mobile));
        click(reg, id("btn_draw_submit"));
        waitFor(reg::isFinishing);
        Activity succ = follow();
        assertTrue(succ instanceof RegisterSuccActivity);
        // Registration ends on the success page, which announces the new-user red packet, with the
        // user already logged in.
        assertEquals("注册成功，已为您发放10元新手红包", text(succ, "txt_learn"));
        assertTrue(CfpApp.getInstance().isLoggedIn());
    }

    @Test
    public void loginReachesTheAppOffersTheGestureAndKeepsTheMobile() {
        // Main is launched first so it is still running when login finishes, which the last assert
        // checks.
        MainActivity main = launch(MainActivity.class);
        String mobile = newMobile();
        register(mobile, "abc12345");
        LoginActivity login = launch(LoginActivity.class);
        type(login, id("edit_mobile"), mobile);
        click(login, id("btn_login"));
        // An empty password is rejected before any request, so the error is there without waiting.
        assertEquals("请输入登录密码", errorText());

        type(login, id("edit_password"), "abc12346");
        click(login, id("btn_login"));
        waitFor(() -> "用户名或密码错误".equals(errorText()));
        assertFalse(CfpApp.getInstance().isLoggedIn());

        type(login, id("edit_password"), "abc12345");
        click(login, id("btn_login"));
        waitFor(login::isFinishing);
        Intent gesture = nextIntent();
        assertEquals(SetGesturePwd.class.getName(), gesture.getComponent().getClassName());
        // After login the set-gesture screen is offered in the same option mode the gesture setup
        // test uses (100).
        assertEquals(100, gesture.getIntExtra("INTENT_GS_OPT", 0));
        // CountHolder(10) reaches the main screen, which loads the user's auth info.
        waitFor(() -> CfpApp.getInstance().getUserManager().getUserAuth() != null);
        // The logged-in user's auth info carries the registered mobile.
        assertEquals(mobile, CfpApp.getInstance().getUserManager().getUserAuth().mobile);
        // A new login screen is filled with the last mobile that logged in.
        assertEquals(mobile, text(launch(LoginActivity.class), "edit_mobile"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutFromSettings() {
        loginNewUser();
        SettingsActivity settings = launch(SettingsActivity.class);
        click(settings, id("btn_loginout"));
        waitFor(() -> !CfpApp.getInstance().isLoggedIn());
        waitFor(settings::isFinishing);
    }

    @Test
    public void gestureSetTwiceThenChecked() {
        loginNewUser();
        SetGesturePwd set = launch(SetGesturePwd.class, gestureIntent(SetGesturePwd.class, 100));
        CustomLockView setView = set.findViewById(R.id.cl);
        String ask = text(set, "tvWarn");
        // A single dot is ignored: the prompt stays as it was.
        draw(setView, 4); // a tap, not a pattern
        assertEquals(ask, text(set, "tvWarn"));
        // The first pattern is kept and a second drawing is asked for; a different second pattern
        // is refused, and repeating the first saves it.
        draw(setView, 0, 1, 2, 5);
        assertEquals("再次绘制解锁图案", text(set, "tvWarn"));
        draw(setView, 0, 1, 2, 4);
        assertEquals("与上一次绘制不一致，请重新绘制", text(set, "tvWarn"));
        draw(setView, 0, 1, 2, 5);
        waitFor(set::isFinishing);
        String name = CfpApp.getInstance().getUserManager().getLogonName();
        // The gesture is enabled under the logged-in name.
        assertTrue(GestureUtils.isGestureEnabled(set, name));

        launch(MainActivity.class); // the app's next start shows the lock
        LoginLockActivity lock = (LoginLockActivity) follow();
        draw(lock.findViewById(R.id.cl), 3, 4, 5);
        // One wrong pattern leaves four tries, so the lock allows five in all.
        assertEquals("密码错误，还可以再输入4次", text(lock, "tvWarn"));
        draw(lock.findViewById(R.id.cl), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void gestureSwitchTurnsTheLockOff() {
        loginNewUser();
        String name = CfpApp.getInstance().getUserManager().getLogonName();
        // Stores the pattern 0-4-8 and enables it directly, so the switch screen starts in the
        // enabled state.
        GestureUtils.setGesturePassword(CfpApp.getInstance(), name, new int[]{0, 4, 8});
        GestureUtils.setGestureEnabled(CfpApp.getInstance(), name, true);
        GestureSwitchActivity gestureSwitch = launch(GestureSwitchActivity.class);
        assertEquals("关闭", text(gestureSwitch, "txt_gs_status"));
        click(gestureSwitch, id("rl_gesture_pwd_opt"));
        LoginLockActivity lock = (LoginLockActivity) follow();
        // Drawing the stored pattern on the lock confirms turning it off.
        draw(lock.findViewById(R.id.cl), 0, 4, 8);
        waitFor(lock::isFinishing);
        assertFalse(GestureUtils.isGestureEnabled(lock, name));
        launch(MainActivity.class);
        // With the lock off, starting main opens no lock screen.
        assertNull(nextIntent());
    }

    @Test
    public void fiveWrongGesturesFallBackToPasswordLogin() {
        String mobile = loginNewUser();
        GestureUtils.setGesturePassword(CfpApp.getInstance(), CfpApp.getInstance().getUserManager().getLogonName(), new int[]{0, 4, 8});
        LoginLockActivity lock = launch(LoginLockActivity.class);
        // Four wrong patterns start nothing; the fifth sends the user to password login with
        // option 101.
        for (int i = 0; i < 4; i++) {
            draw(lock.findViewById(R.id.cl), 2, 4, 6);
        }
        assertNull(nextIntent());
        draw(lock.findViewById(R.id.cl), 2, 4, 6);
        Intent next = nextIntent();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("INTENT_GS_OPT", 0));

        // Logging in from that intent works and also finishes the lock screen.
        assertTrue(loginWorks(launch(next), mobile, "abc12345"));
        assertTrue(lock.isFinishing());
        // Drains every queued start and counts set-gesture screens: exactly one must follow, in
        // option mode 100.
        int setScreens = 0;
        for (Intent started; (started = nextIntent()) != null; ) {
            if (started.getComponent().getClassName().equals(SetGesturePwd.class.getName())) {
                assertEquals(100, started.getIntExtra("INTENT_GS_OPT", 0));
                setScreens++;
            }
        }
        assertEquals(1, setScreens);
    }

    @Test
    public void forgotPasswordThenLoginWithTheNewOne() {
        String mobile = newMobile();
        register(mobile, "abc12345");
        Activity login = launch(LoginActivity.class);
        click(login, id("text_forget_pwd"));
        Activity forget = follow();
        type(forget, id("edit_mobile"), mobile);
        click(forget, id("btn_forget_get_vcode"));
        waitFor(() -> text(forget, "btn_forget_get_vcode").endsWith("S后重发"));
        type(forget, id("edit_forget_vcode"), server.smsCode(mobile));
        type(forget, id("edit_forget_password"), "new12345");
        type(forget, id("edit_forget_password2"), "new12346");
        click(forget, id("btn_draw_submit"));
        // Mismatching new passwords are caught before submitting, so the error shows at once.
        assertEquals("两次输入密码不一致", errorText());

        type(forget, id("edit_forget_password2"), "new12345");
        click(forget, id("btn_draw_submit"));
        waitFor(forget::isFinishing);
        assertTrue(loginWorks(mobile, "new12345"));
    }

    @Test
    public void changeLoginPassword() {
        String mobile = loginNewUser();
        MdfLoginPwdActivity mdf = launch(MdfLoginPwdActivity.class);
        type(mdf, id("edit_old_pwd"), "abc12345");
        type(mdf, id("edit_new_pwd"), "12345678");
        type(mdf, id("edit_new_pwd_confirm"), "12345678");
        click(mdf, id("btn_mdfpwd"));
        // A new password made only of digits is refused.
        assertEquals("密码不能全为数字", errorText());

        type(mdf, id("edit_new_pwd"), "xyz98765");
        type(mdf, id("edit_new_pwd_confirm"), "xyz98765");
        click(mdf, id("btn_mdfpwd"));
        waitFor(mdf::isFinishing);
        assertTrue(loginWorks(mobile, "xyz98765"));
    }

    @Test
    public void changeLoginPhoneInTwoSteps() {
        launch(MainActivity.class);
        String oldMobile = loginNewUser();
        waitFor(() -> CfpApp.getInstance().getUserManager().getUserAuth() != null);
        ViewLoginPhoneActivity view = launch(ViewLoginPhoneActivity.class);
        assertEquals(oldMobile, text(view, "txt_login_phone"));
        click(view, id("btn_change_phone"));
        Activity edit = follow();
        assertTrue(edit instanceof EditLoginPhoneActivity);

        click(edit, id("btn_get_sms_code_s1"));
        waitFor(() -> text(edit, "btn_get_sms_code_s1").endsWith("S后重发"));
        type(edit, id("et_sms_code_s1"), wrong(server.smsCode(oldMobile)));
        click(edit, id("btn_submit_step_1"));
        waitFor(() -> "短信验证码错误".equals(errorText()));
        // Step two stays hidden until the old phone's code is accepted.
        assertEquals(View.GONE, edit.findViewById(id("ll_s2_phone_content")).getVisibility());

        type(edit, id("et_sms_code_s1"), server.smsCode(oldMobile));
        click(edit, id("btn_submit_step_1"));
        waitFor(() -> edit.findViewById(id("ll_s2_phone_content")).getVisibility() == View.VISIBLE);
        String newMobile = newMobile();
        type(edit, id("et_new_phone"), newMobile);
        click(edit, id("btn_get_sms_code_s2"));
        // The new phone has no countdown check here, so the test waits until the server has issued
        // its code.
        waitFor(() -> server.smsCode(newMobile) != null);
        type(edit, id("et_sms_code_s2"), server.smsCode(newMobile));
        click(edit, id("btn_submit_step_2"));
        waitFor(edit::isFinishing);
        assertEquals("com.dalberix.cfp.ui.activity.user.ResultAction2Activity", nextIntent().getComponent().getClassName());
        // The view screen, left running, shows the new mobile after the change.
        assertEquals(newMobile, text(view, "txt_login_phone"));
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        String mobile = loginNewUser();
        SettingsActivity settings = launch(SettingsActivity.class);
        waitFor(() -> text(settings, "txt_login_phone").equals(mobile));
        assertEquals("立即认证", text(settings, "text_auth_info_action"));
        assertEquals("未设置", text(settings, "txt_zhifu_mima_val"));
        // Each pair holds a settings row id and the screen it opens, written relative to the
        // `ui.activity` package.
        String[][] rows = {{"rl_login_name", "user.ViewLoginPhoneActivity"}, {"rl_auth_info", "accountFlow.RealNameActivity"},
                {"rl_login_pwd", "user.MdfLoginPwdActivity"}, {"rl_gesture_pwd", "setting.GestureSwitchActivity"}};
        for (String[] row : rows) {
            click(settings, id(row[0]));
            assertEquals("com.dalberix.cfp.ui.activity." + row[1], nextIntent().getComponent().getClassName());
        }
        click(settings, id("image_push_msg_set"));
        // Tapping the push switch stores false; reading with a default of true proves a value was
        // written.
        assertFalse(SharedPrefsUtils.getBoolean(settings, "PUSH_SETTING", true));
    }

    @Test
    public void aboutShowsTheVersionCallsAndOpensFeedback() {
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("For Android v" + CfpApp.getInstance().getVersionName(), text(about, "txt_version_name"));
        click(about, id("rl_feedback"));
        assertEquals(FeedbackActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(about, id("rl_contract_us"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackNeedsTenCharactersAndSendsThePickedImage() throws Exception {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        type(feedback, id("edit_feedback"), "太短了");
        click(feedback, id("title_bar_right_text"));
        // Feedback under ten characters is refused before sending.
        assertEquals("意见反馈不能少于10个字", errorText());

        type(feedback, id("edit_feedback"), "希望增加更多理财产品的介绍");
        type(feedback, id("edit_mobile"), "13800138000");
        click(feedback, id("image_add"));
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // An 8 by 8 PNG in a temp file serves as the picked image, delivered as the chooser's
        // result by its file URI.
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picked image shows in the preview once loaded, and only then is the feedback sent.
        waitFor(() -> feedback.findViewById(id("image_feedback")).getVisibility() == View.VISIBLE);
        click(feedback, id("title_bar_right_text"));
        waitFor(feedback::isFinishing);
    }

    @Test
    public void inviteListShowsStatsActivitiesAndRefreshes() {
        loginNewUser();
        ActionFriendesActivity empty = launch(ActionFriendesActivity.class);
        // The stats grid always has two cells, and with no friends the empty view is shown.
        waitFor(() -> count(empty, "h_fix_grid") == 2);
        assertEquals(View.VISIBLE, empty.findViewById(id("txt_empty_view")).getVisibility());
        // The user manager's userId is passed as the invite code for each new registration.
        String code = (String) field(CfpApp.getInstance().getUserManager(), "userId");
        String last = null;
        for (int i = 0; i < 21; i++) { // friends signed up through the user's invite link
            register(last = newMobile(), "abc12345", code);
        }

        ActionFriendesActivity invite = launch(ActionFriendesActivity.class);
        waitFor(() -> count(invite, "h_fix_grid") == 2);
        AdapterView<?> grid = invite.findViewById(id("h_fix_grid"));
        // 21 friends give 210.00 in rewards, 10.00 per friend as shown on each row.
        assertEquals("21", ((NameValueBean) grid.getAdapter().getItem(0)).value);
        assertEquals("210.00", ((NameValueBean) grid.getAdapter().getItem(1)).value);
        assertEquals(1, count(invite, "list_action_his"));
        assertEquals("我邀请的好友", text(invite, "txt_pl_list"));
        // The friend list shows its first 20 rows; the newest registration comes first.
        assertEquals(20, count(invite, "list_friendes"));
        ListView friends = invite.findViewById(id("list_friendes"));
        // Mobiles are masked to the first three digits, four asterisks and the digits from index
        // 7, for example 13800138000 becomes 138****8000.
        assertEquals(last.substring(0, 3) + "****" + last.substring(7), text(friends.getChildAt(0), "txt_my_phone"));
        assertEquals("10.00", text(friends.getChildAt(0), "txt_tzje"));

        View pull = invite.findViewById(id("pull2layout"));
        View scroll = find(pull, v -> v instanceof ScrollView);
        idle(200);
        // The friend list sits in a `ScrollView` inside the pull layout; it must be at the bottom
        // for a pull-up and at the top for a pull-down.
        scroll.scrollTo(0, 100000);
        drag(pull, null, -400);
        waitFor(() -> count(invite, "list_friendes") == 21);
        idle(1500);
        scroll.scrollTo(0, 0);
        drag(pull, null, 400);
        // Pulling down shows the refresh-success label and reloads only the first 20 rows.
        waitFor(() -> find(pull, v -> v instanceof TextView && "刷新成功".equals(((TextView) v).getText().toString())) != null);
        assertEquals(20, count(invite, "list_friendes"));

        MainActivity main = launch(MainActivity.class); // the account tab's invite reward
        click(main, id("tab_home2"));
        // The account tab shows the same invite reward total.
        waitFor(() -> text(main, "txt_frient_count").equals("210.00"));
    }

    private boolean loginWorks(String mobile, String pwd) {
        return loginWorks(launch(LoginActivity.class), mobile, pwd);
    }

    /**
     * Waits until the login screen either finishes or shows an error, and reports success as the
     * screen having finished.
     */
    private boolean loginWorks(Activity login, String mobile, String pwd) {
        type(login, id("edit_mobile"), mobile);
        type(login, id("edit_password"), pwd);
        click(login, id("btn_login"));
        waitFor(() -> login.isFinishing() || !errorText().isEmpty());
        return login.isFinishing();
    }

    private Intent gestureIntent(Class<?> cls, int option) {
        return new Intent(CfpApp.getInstance(), cls).putExtra("INTENT_GS_OPT", option);
    }

    /** Draws through the given dots (0-8, by rows) as a finger would. */
    private void draw(CustomLockView v, int... dots) {
        // Cells are a third of the shorter side and the grid is centred; in a 900 by 1200 view the
        // cell is 300, left 0, top 150, so dot 5 (column 2, row 1) is touched at 750, 600.
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        float left = (v.getWidth() - cell * 3) / 2, top = (v.getHeight() - cell * 3) / 2;
        long t = SystemClock.uptimeMillis();
        // Sends one more event than there are dots: DOWN on the first, MOVE on each next, and UP
        // on the last dot again (the index is clamped), each 20 ms apart; a single dot gives DOWN
        // then UP at the same point.
        for (int i = 0; i <= dots.length; i++) {
            int d = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, left + cell * (d % 3 + 0.5f), top + cell * (d / 3 + 0.5f), 0));
        }
        // Lets the lock view's handlers and any follow-up messages run before the test reads the
        // result.
        idle(100);
    }

    private static String wrong(String code) {
        // Returns a six-digit code that is certain to differ from the real one.
        return code.equals("000000") ? "111111" : "000000";
    }

    /**
     * Counts the adapter of the view with the given id name, and 0 while no adapter is set.
     */
    private static int count(Activity a, String id) {
        AdapterView<?> list = a.findViewById(id(id));
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }
}
