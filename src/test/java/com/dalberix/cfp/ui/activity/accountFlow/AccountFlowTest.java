/*
 * Drives the account setup screens as a user would, with the local test server answering the app's
 * calls. It covers real name, bank card binding with SMS codes, pay and cash passwords, family
 * sub-accounts, and the home buy button that routes a new user through each missing step. Screens
 * started by the app are caught by go. It drains started intents until the named class appears, so
 * calls to go must follow the order in which the app opens screens. Auth state lives in the app's
 * user manager, and a new fetch is detected when the object reference changes.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Account flow jobs: real name, bank card, pay password, cash password, family accounts, gate. */
public class AccountFlowTest extends AppTestBase {

    /**
     * go prefixes these relative names with com.dalberix.cfp.
     */
    private static final String FLOW = "ui.activity.accountFlow.";
    private static final String USER = "ui.activity.user.";

    @Test
    public void realNameThenBankCardStep() {
        loginNewUser();
        Activity form = launch(screen(FLOW + "RealNameActivity"));
        // Typing starts only once the user manager holds an auth object.
        waitFor(() -> auth() != null);
        String id = idNumber();
        type(form, id("edit_real_name"), "张三");
        // Keeps the first 17 characters and replaces the last one with 1 if it was 0, otherwise
        // with 0. For example, a number ending in X or 7 ends in 0 instead. The result differs
        // from the valid number only in its check character, so the form must refuse it.
        type(form, id("edit_card_no"), id.substring(0, 17) + (id.endsWith("0") ? "1" : "0"));
        click(form, id("btn_real_auth"));
        assertEquals("请输入正确的身份证号码", errorText());

        type(form, id("edit_card_no"), id);
        click(form, id("btn_real_auth"));
        // A valid submit opens the bank card page showing the entered name and closes the form.
        Activity card = go(FLOW + "BankAddCardActivity");
        assertEquals("张三", text(card, "text_real_name"));
        assertTrue(form.isFinishing());
        Activity view = launch(screen(FLOW + "ViewRealNameActivity"));
        // substring(14) is the last four characters of an 18-character number; only this tail is
        // compared because the rest is masked.
        waitFor(() -> text(view, "edit_real_info_no").endsWith(id.substring(14))); // shown masked
    }

    @Test
    public void bindCardWithSmsCode() {
        loginNewUser();
        // Binds bank 0 on the card page reached through real name, trying a wrong SMS code first.
        bindCard(realName(), 0, true);
        // Binding moves on to the pay password step; refreshing auth from that screen lets the
        // stored bank name and location be checked.
        refreshAuth(go(FLOW + "PreSetZfPwdActivity"));
        assertEquals("工商银行", auth().bank_name);
        assertEquals("四川 成都", auth().bank_location);
    }

    @Test
    public void viewAndChangeCard() {
        readyUser(loginNewUser(), 0, 0);
        Activity view = launch(screen(FLOW + "ViewUserBankActivity"));
        assertEquals("工商银行", text(view, "txt_bank_name"));

        click(view, id("btn_change_bank"));
        // Rebinds to list position 1 on the edit page; after the refresh, a different bank name
        // than position 0 is expected.
        bindCard(go(FLOW + "EditUserBankActivity"), 1, false);
        Activity result = go(USER + "ResultAction2Activity");
        assertEquals("更新成功", text(result, "txt_result_title"));
        // A successful update has also closed the view page.
        assertTrue(view.isFinishing());
        refreshAuth(result);
        assertEquals("建设银行", auth().bank_name);
    }

    @Test
    public void payPasswordIsChangedFromSettingsOnTheModifyPage() throws Exception {
        readyUser(loginNewUser(), 0, 0);
        Activity settings = launch(screen("ui.activity.setting.SettingsActivity"));
        // The row reads the modify label only once auth shows a pay password, so the test waits
        // for it before clicking.
        waitFor(() -> text(settings, "txt_zhifu_mima_val").equals("修改"));
        click(settings, id("rl_zhifu_mima"));
        // The result screen reached after confirming must carry INTENT_IS_MODIFY set to true.
        assertTrue(confirmOnPayPage().getIntent().getBooleanExtra("INTENT_IS_MODIFY", false));
    }

    @Test
    public void cashPasswordSetModifyForget() {
        String mobile = loginNewUser();
        Activity set = launch(screen(USER + "SetCashPassword"));
        refreshAuth(set);
        type(set, id("edit_drawset_password"), "123456");
        type(set, id("edit_drawset_confirm"), "123456");
        click(set, id("btn_set_drawpwd_submit"));
        // An all-digit password is refused before any SMS step.
        assertEquals("密码不能全为数字", errorText());

        type(set, id("edit_drawset_password"), "abc123");
        type(set, id("edit_drawset_confirm"), "abc123");
        click(set, id("btn_set_drawpwd_submit"));
        Activity sms = go(USER + "CashPwdSMSVarifyActivity");
        // The code is read from the test server for the login mobile.
        type(sms, id("edit_mobile_vcode"), server.smsCode(mobile));
        click(sms, id("btn_draw_submit"));
        // Success closes the original set screen, not just the SMS page.
        waitFor(set::isFinishing);

        Activity mdf = launch(screen(USER + "MdfCashPwdActivity"));
        type(mdf, id("edit_old_cash_pwd"), "abc123");
        type(mdf, id("edit_new_cash_pwd"), "abc456");
        type(mdf, id("edit_new_cash_pwd_2"), "abc456");
        click(mdf, id("btn_cash_pwd_submit"));
        waitFor(mdf::isFinishing);

        // A new modify screen is launched because the previous one finished.
        mdf = launch(screen(USER + "MdfCashPwdActivity"));
        click(mdf, id("txt_forget"));
        Activity forget = go(USER + "CashForgetPassword");
        click(forget, id("btn_drawset_get_vcode"));
        // The get-code button disables after the request is sent; the test waits for this before
        // reading the code from the server.
        waitFor(() -> !forget.findViewById(id("btn_drawset_get_vcode")).isEnabled());
        type(forget, id("edit_drawset_vcode"), server.smsCode(mobile));
        type(forget, id("edit_drawset_password"), "abc789");
        type(forget, id("edit_drawset_confirm"), "abc789");
        click(forget, id("btn_set_drawpwd_submit"));
        // An effectively final copy, so the lambda can capture the reassigned mdf.
        Activity closing = mdf;
        // Resetting through the forget page closes both that page and the modify page that opened
        // it.
        waitFor(() -> closing.isFinishing() && forget.isFinishing());
    }

    @Test
    public void familyAccountsAddListDelete() {
        loginNewUser();
        Activity family = launch(screen("ui.activity.familyAccount.FamilyAccountsActivity"));
        waitFor(() -> family.findViewById(id("ll_default_coupon")).isShown());
        ListView list = family.findViewById(id("list_account"));
        View add = family.findViewById(id("title_bar_right_btn"));
        String[] names = {"小明", "小红", "小刚"};
        for (int i = 0; i < names.length; i++) {
            // A final copy of the expected row count for the lambda: after the i-th add, the list
            // must hold i+1 rows.
            final int count = i + 1;
            add.performClick();
            Activity form = go("ui.activity.familyAccount.AddSubAccountActivity");
            // Only the first pass checks that a one-character name is refused.
            if (i == 0) {
                type(form, id("et_f_a_name"), "明");
                click(form, id("btn_add_family_acc"));
                assertEquals("账户名称应为2－3个汉字", errorText());
            }
            type(form, id("et_f_a_name"), names[i]);
            click(form, id("btn_add_family_acc"));
            waitFor(() -> form.isFinishing() && list.getAdapter() != null && list.getAdapter().getCount() == count);
        }
        // With three accounts listed, the add button is hidden.
        assertEquals(View.GONE, add.getVisibility());

        // getView builds the first row fresh; its delete icon opens a confirm dialog, and
        // confirming leaves two rows.
        list.getAdapter().getView(0, null, list).findViewById(id("img_del")).performClick();
        ShadowDialog.getLatestDialog().findViewById(id("confirm_btn")).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void gateFromHomeBuyButton() throws Exception {
        // The controller is kept so the loop can pause and resume home, which makes the main
        // screen fetch auth again.
        ActivityController<? extends Activity> home = Robolectric.buildActivity(screen("ui.activity.main.MainActivity")).setup();
        idle(2000);
        Activity main = home.get();
        // With nobody logged in, the buy button leads to login.
        click(main, id("ll_buy_now"));
        Activity login = go("ui.activity.login.LoginActivity");
        String mobile = newMobile();
        register(mobile, "abc12345");
        type(login, id("edit_mobile"), mobile);
        type(login, id("edit_password"), "abc12345");
        click(login, id("btn_login"));
        waitFor(login::isFinishing);

        // Each press of buy should open the first step the user still lacks; once the pay password
        // is set, it opens BuyActivity.
        String[] steps = {FLOW + "RealNameActivity", FLOW + "BankAddCardActivity", FLOW + "PreSetZfPwdActivity",
                "ui.activity.buy.BuyActivity"};
        for (String step : steps) {
            // A new auth object, compared by reference to before, shows that the resume fetch
            // finished, so the buy button routes on current state.
            UserAuthBean before = auth();
            home.pause().resume();
            waitFor(() -> auth() != null && auth() != before);
            click(main, id("ll_buy_now"));
            Activity page = go(step);
            // The real name and card pages each open the next step themselves; go consumes that
            // intent so the next pass waits for the one the buy button starts.
            if (step.endsWith("RealNameActivity")) {
                fillRealName(page);
                go(FLOW + "BankAddCardActivity");
            } else if (step.endsWith("BankAddCardActivity")) {
                bindCard(page, 0, false);
                go(FLOW + "PreSetZfPwdActivity");
            } else if (step.endsWith("PreSetZfPwdActivity")) {
                setPayPassword(page);
            }
        }
        home.pause().stop().destroy();
    }

    /** Real name through the app's form; returns the bank card page it opens. */
    private Activity realName() {
        Activity form = launch(screen(FLOW + "RealNameActivity"));
        waitFor(() -> auth() != null);
        fillRealName(form);
        return go(FLOW + "BankAddCardActivity");
    }

    private void fillRealName(Activity form) {
        type(form, id("edit_real_name"), "张三");
        type(form, id("edit_card_no"), idNumber());
        click(form, id("btn_real_auth"));
    }

    /** Picks a bank and the second listed city, asks for the code and submits it (a wrong one first). */
    private void bindCard(Activity form, int bank, boolean wrongCodeFirst) {
        // The bank is picked on a separate list screen; clicking a row sets it on the form, which
        // is still open.
        click(form, id("bank_card_bank_layout"));
        Activity banks = go(FLOW + "BankListChoiceActivity");
        ListView list = banks.findViewById(id("bank_choice_list_view"));
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, bank, bank);

        click(form, id("txt_city_selector"));
        Activity cities = go(USER + "CitySelectorActivity");
        ListView cityList = cities.findViewById(id("city_choice_list_view"));
        cityList.performItemClick(null, 2, 2);

        String bankMobile = newMobile();
        type(form, id("edit_bank_card_no"), "6222020200112233445");
        type(form, id("edit_mobile"), bankMobile);
        click(form, id("btn_sms_code"));
        View submit = form.findViewById(id("btn_draw_submit"));
        // Waits for submit to enable after the code request before reading the code from the
        // server.
        waitFor(submit::isEnabled);
        String code = server.smsCode(bankMobile);
        type(form, id("edit_sms_code"), code);
        type(form, id("edit_bank_card_no"), "6222020200112233446"); // not the card the code was sent for
        click(form, id("btn_draw_submit"));
        // The mismatch is reported in a dialog; the card number is then put back before retrying.
        assertEquals("银行卡信息已变更，请重新获取验证码", text(ShadowDialog.getLatestDialog().findViewById(id("tv_dialog_desc")), null));
        type(form, id("edit_bank_card_no"), "6222020200112233445");
        if (wrongCodeFirst) {
            // Picks a code that always differs from the real one: 111111 if the real code is
            // 000000, otherwise 000000.
            type(form, id("edit_sms_code"), code.equals("000000") ? "111111" : "000000");
            click(form, id("btn_draw_submit"));
            waitFor(() -> errorText().contains("验证码错误"));
        }
        // The real code with the original card number completes binding; callers then wait for the
        // next screen.
        type(form, id("edit_sms_code"), code);
        click(form, id("btn_draw_submit"));
    }

    /** From the pay password step: the stand-in's page, its result URL handed to the WebViewClient. */
    private void setPayPassword(Activity pre) throws Exception {
        click(pre, id("btn_set_sina_zf_pwd"));
        confirmOnPayPage();
        waitFor(pre::isFinishing);
    }

    /** Confirms on the pay password page the app opened; returns the result screen. */
    private Activity confirmOnPayPage() throws Exception {
        // Fetches the pay page over HTTP from the URL in the web screen's intent. It then requests
        // the page's confirm link without following redirects and hands the redirect target to the
        // app's WebViewClient as if the page had navigated there.
        Activity web = go("ui.activity.webview.CWebView");
        String page = http(web.getIntent().getStringExtra("INTENT_URL"), null);
        Matcher m = Pattern.compile("id=\"confirm\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(m.find());
        String[] location = new String[1];
        http(m.group(1), location);
        // The WebView is found by type in the window's view tree.
        WebView webView = (WebView) find(web.getWindow().getDecorView(), WebView.class::isInstance);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, location[0]);
        return go(FLOW + "FlowRegSuccActivity");
    }

    private UserAuthBean auth() {
        return CfpApp.getInstance().getUserManager().getUserAuth();
    }

    /** What MainActivity does on resume: fetch the auth again. */
    private void refreshAuth(Activity host) {
        UserAuthBean before = auth();
        // The host is cast to BaseActivity, so any other activity type fails here.
        CfpApp.getInstance().getUserManager().fetchUserAuth((BaseActivity) host, false, null);
        // Reference inequality marks that the fetch stored a new object; a change from null also
        // counts.
        waitFor(() -> auth() != null && auth() != before);
    }

    /** Waits for the app to start the given screen and starts it. */
    private Activity go(String name) {
        // A one-element array lets the lambda hand out the matching intent.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Intents for other screens are consumed and dropped, so go must be called before
            // those screens are needed.
            while ((i = nextIntent()) != null) {
                // For example, FLOW + "RealNameActivity" matches
                // com.dalberix.cfp.ui.activity.accountFlow.RealNameActivity.
                if (i.getComponent().getClassName().equals("com.dalberix.cfp." + name)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return launch(found[0]);
    }

    /** GET without following redirects; the Location header goes into location[0] when asked. */
    private static String http(String url, String[] location) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the confirm link's Location header stays readable.
        c.setInstanceFollowRedirects(false);
        // Reading the body sends the request; getInputStream throws on an error status.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (location != null) {
            location[0] = c.getHeaderField("Location");
        }
        return body;
    }
}
