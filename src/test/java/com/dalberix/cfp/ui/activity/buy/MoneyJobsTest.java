package com.dalberix.cfp.ui.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.recharge.RechargeActivity;
import com.dalberix.cfp.ui.activity.redeem.RedeemActivity;
import com.dalberix.cfp.ui.activity.redeem.RedeemingActivity;
import com.dalberix.cfp.ui.activity.withdraw.DrawActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Buy, fixed-term buy, recharge, withdraw, redeem and the order poll, from the app's own screens. */
public class MoneyJobsTest extends AppTestBase {

    private static int ids = (int) (System.nanoTime() % 500);
    private String token;

    @Test
    public void buyDemandWaitsWhileUnpaidAndShowsSuccessOncePaid() {
        readyUser(1000);
        Activity buy = launch(BuyActivity.class);
        waitFor(() -> text(buy, "txt_my_acount").length() > 0);
        type(buy, id("et_buy_num"), "200");
        click(buy, id("btn_pruchase_next"));
        Activity confirm = next();
        assertEquals("200.00", text(confirm, "txt_invest_1"));
        click(confirm, id("btn_pruchase_submit"));
        Activity poll = pay(next());
        waitFor(() -> text(poll, "txt_wait_title").equals("理财资产购买中."));
        idle(2500);
        assertNull(nextIntent());
        server.markPaid(server.lastOrderId());
        Activity succ = next();
        assertTrue(succ instanceof BuySuccActivity);
        assertEquals("购买账户：我的账户", text(succ, "txt_account_msg"));
    }

    @Test
    public void fixedTermBuySubmitsItemAndAmountToTheFixedTermUrl() throws Exception {
        readyUser(1000);
        Intent intent = new Intent(CfpApp.getInstance(), BuyFixActivity.class);
        intent.putExtra("INTENT_ID", "101");
        intent.putExtra("INTENT_NAME", "定期90天 第1期");
        Activity fix = launch(BuyFixActivity.class, intent);
        waitFor(() -> text(fix, "txt_my_acount").length() > 0);
        type(fix, id("et_buy_num"), "300");
        click(fix, id("btn_pruchase_next"));
        Activity confirm = next();
        click(confirm, id("btn_pruchase_submit"));
        Activity web = next();
        assertTrue(web.getIntent().getStringExtra("INTENT_HTML_DATA").contains("购买金额：300.00元"));
        pay(web);
        server.markPaid(server.lastOrderId());
        assertTrue(next() instanceof BuySuccActivity);
        assertTrue(call("/app/user/fixedassert?type=3").contains("定期90天 第1期"));
    }

    @Test
    public void rechargeGoesThroughThePaymentPage() {
        readyUser(0);
        Activity recharge = launch(RechargeActivity.class);
        waitFor(() -> field(recharge, "rechargeAuth") != null);
        type(recharge, id("edit_input_value"), "500");
        click(recharge, id("btn_recharge_finish"));
        pay(next());
        server.markPaid(server.lastOrderId());
        Activity succ = next();
        assertEquals("500.0", text(succ, "txt_this_input"));
    }

    @Test
    public void withdrawShowsResultThenDetail() {
        readyUser(1000);
        Activity draw = launch(DrawActivity.class);
        waitFor(() -> text(draw, "txt_enable_money").length() > 0);
        type(draw, id("edit_draw_val"), "100");
        click(draw, id("btn_draw_submit"));
        pay(next());
        server.markPaid(server.lastOrderId());
        Activity result = next();
        assertEquals("100.0", text(result, "txt_draw_val"));
        click(result, id("btn_view_res"));
        assertTrue(draw.isFinishing());
        Activity detail = next();
        waitFor(() -> text(detail, "txt_draw_val").equals("100.0"));
    }

    @Test
    public void redeemPollsUntilPaid() {
        readyUser(1000);
        call("/demand/sytbuy?touzijin=500&couponids=&sub_user_id=");
        server.markPaid(server.lastOrderId());
        Activity redeem = launch(RedeemActivity.class);
        waitFor(() -> text(redeem, "txt_account_num").length() > 0);
        type(redeem, id("et_licai_redeem"), "120");
        click(redeem, id("btn_redeem"));
        Activity poll = next();
        waitFor(() -> text(poll, "txt_wait_title").equals("赎回中,请稍候."));
        server.markPaid(server.lastOrderId());
        Activity succ = next();
        assertEquals("120.00", text(succ, "tv_redeem_succ_amount"));
        assertEquals("380.00", text(succ, "tv_redeem_succ_remain"));
    }

    @Test
    public void failedOrderOpensTheFailurePage() {
        readyUser(100);
        call("/demand/sytbuy?touzijin=100&couponids=&sub_user_id=");
        String first = server.lastOrderId();
        call("/demand/sytbuy?touzijin=100&couponids=&sub_user_id=");
        server.markPaid(first);
        server.markPaid(server.lastOrderId());
        Intent intent = new Intent(CfpApp.getInstance(), SinaH5URLSwitchActivity.class);
        intent.putExtra("INTENT_ORDER_ID", server.lastOrderId());
        intent.putExtra("INTENT_ORDER_TYPE", "buy");
        launch(SinaH5URLSwitchActivity.class, intent);
        assertTrue(next() instanceof BuyFailureActivity);
    }

    @Test
    public void amountMistakesAreRefused() {
        readyUser(100);
        Activity buy = launch(BuyActivity.class);
        waitFor(() -> text(buy, "txt_my_acount").length() > 0);
        type(buy, id("et_buy_num"), "300");
        click(buy, id("btn_pruchase_next"));
        Dialog shortfall = ShadowDialog.getLatestDialog();
        assertEquals("您还需要充值:200.00元", ((TextView) shortfall.findViewById(id("tv_dialog_desc1"))).getText().toString());
        shortfall.findViewById(id("confirm_btn")).performClick();
        assertEquals("200.00", nextIntent().getStringExtra("INTENT_INVEST_NUM"));

        Intent intent = new Intent(CfpApp.getInstance(), BuyFixActivity.class);
        intent.putExtra("INTENT_ID", "101");
        Activity fix = launch(BuyFixActivity.class, intent);
        waitFor(() -> text(fix, "txt_my_acount").length() > 0);
        type(fix, id("et_buy_num"), "200");
        click(fix, id("btn_pruchase_next"));
        assertEquals("当前余额不足,请充值!", error());

        Activity recharge = launch(RechargeActivity.class);
        waitFor(() -> field(recharge, "rechargeAuth") != null);
        click(recharge, id("btn_recharge_finish"));
        assertEquals("请输入充值金额", error());
        Activity draw = launch(DrawActivity.class);
        click(draw, id("btn_draw_submit"));
        assertEquals("提现金额不能为空", error());
        Activity redeem = launch(RedeemActivity.class);
        waitFor(() -> text(redeem, "txt_account_num").length() > 0);
        click(redeem, id("btn_redeem"));
        assertEquals("请输入正确的金额!", error());
        assertNull(nextIntent());
    }

    /** A new user with real name, bank card, pay password and a paid recharge, known to the app. */
    private void readyUser(int yuan) {
        String mobile = loginNewUser();
        token = CfpApp.getInstance().getUserManager().getWebQtStr();
        call("/auth/rnamesubmit?name=" + enc("张三") + "&id=" + idNumber());
        String ticket = data("/user/bindbankcard?bank=" + enc("工商银行") + "&cardnum=6222020200001234567&mobile=" + mobile).getAsString();
        call("/user/bindbankcardadvance?ticket=" + ticket + "&code=" + server.smsCode(mobile));
        String page = data("/user/setsinapaypswd").getAsJsonObject().get("redirect_url").getAsString();
        call("/sinapay/pswd/done?token=" + page.substring(page.indexOf("token=") + 6));
        if (yuan > 0) {
            call("/zijin/sinasyt?amount=" + yuan);
            server.markPaid(server.lastOrderId());
        }
        BaseActivity host = launch(RedeemingActivity.class);
        CfpApp.getInstance().getUserManager().fetchUserAuth(host, false, null);
        waitFor(() -> CfpApp.getInstance().getUserManager().getUserAuth() != null
                && CfpApp.getInstance().getUserManager().getUserAuth().getISetSinaPwd());
        while (nextIntent() != null) {
            // screens started before the test's own steps
        }
    }

    /** Hands the payment page's link to the app's WebViewClient, as the page's button would. */
    private Activity pay(Activity web) {
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(web.getIntent().getStringExtra("INTENT_HTML_DATA"));
        assertTrue(m.find());
        WebView view = web.findViewById(id("webview"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, m.group(1)));
        return next();
    }

    private Activity next() {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextIntent()) != null);
        return launch(screen(i[0].getComponent().getClassName().substring("com.dalberix.cfp.".length())), i[0]);
    }

    private String text(Activity a, String name) {
        return ((TextView) a.findViewById(id(name))).getText().toString();
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String error() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id("text_error"))).getText().toString();
    }

    private JsonObject json(String path) {
        return JsonParser.parseString(call(path)).getAsJsonObject();
    }

    private com.google.gson.JsonElement data(String path) {
        JsonObject o = json(path);
        assertEquals(o.toString(), 10000, o.get("code").getAsInt());
        return o.get("data");
    }

    /** The stand-in server, asked directly with this user's session (setup only). */
    private String call(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.apiBaseUrl + path).openConnection();
            c.setInstanceFollowRedirects(false);
            c.setRequestProperty("Cookie", "web_qtstr=" + token);
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** A valid 18-char ID number no other user has. */
    private static String idNumber() {
        String body = String.format("11010519850612%03d", ++ids % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * w[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }
}
