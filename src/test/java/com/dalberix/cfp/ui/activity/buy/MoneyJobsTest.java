/*
 * Runs money flows through the app's screens against the local test server: demand and fixed-term
 * buys, buying for a family sub-account, recharge, withdraw, redeem, a failed order and input
 * refusals. Each payment passes through a payment web page. pay hands the page's first link to the
 * app's WebViewClient, and server.markPaid then lets the polling screen move on. next waits for
 * whichever screen the app starts and launches it, so each step is checked in the order the app
 * opens screens.
 */
package com.dalberix.cfp.ui.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.myAccount.SubAccountBean;
import com.dalberix.cfp.ui.activity.fund.FundIncomeingActivity;
import com.dalberix.cfp.ui.activity.recharge.RechargeActivity;
import com.dalberix.cfp.ui.activity.redeem.RedeemActivity;
import com.dalberix.cfp.ui.activity.withdraw.DrawActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Buy, fixed-term buy, recharge, withdraw, redeem and the order poll, from the app's own screens. */
public class MoneyJobsTest extends AppTestBase {

    @Test
    public void buyDemandWaitsWhileUnpaidAndShowsSuccessOncePaid() {
        readyUser(loginNewUser(), 1000, 0);
        Activity buy = launch(BuyActivity.class);
        // A filled balance text marks that the account data has loaded.
        waitFor(() -> text(buy, "txt_my_acount").length() > 0);
        type(buy, id("et_buy_num"), "200");
        click(buy, id("btn_pruchase_next"));
        Activity confirm = next();
        // The typed 200 is shown with two decimals.
        assertEquals("200.00", text(confirm, "txt_invest_1"));
        click(confirm, id("btn_pruchase_submit"));
        // pay returns the polling page the app opens after the payment link.
        Activity poll = pay(next());
        waitFor(() -> text(poll, "txt_wait_title").equals("理财资产购买中."));
        // While the order is unpaid, 2.5 s of polling starts no screen.
        idle(2500);
        assertNull(nextIntent());
        // Once the order is marked paid, polling opens the success page.
        server.markPaid(server.lastOrderId());
        Activity succ = next();
        assertTrue(succ instanceof BuySuccActivity);
        assertEquals("购买账户：我的账户", text(succ, "txt_account_msg"));
        click(succ, id("btn_check_myassert"));
        waitFor(succ::isFinishing);
        // The check-assets button closes the success page and opens the income screen.
        assertEquals(FundIncomeingActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void buyForAFamilySubAccountPickedFromTheAccountChoice() {
        readyUser(loginNewUser(), 1000, 0);
        // Adds the sub-account through the server API instead of the add screen.
        data("/app/subaccount/add?name=" + URLEncoder.encode("小明", StandardCharsets.UTF_8));
        Activity buy = launch(BuyActivity.class);
        waitFor(() -> buy.findViewById(id("ll_select_account")).isShown());
        click(buy, id("ll_select_account"));
        Activity choice = next();
        ListView accounts = choice.findViewById(id("lv_account"));
        // Clicks the row whose item name matches, without relying on row order.
        for (int i = 0; i < accounts.getAdapter().getCount(); i++) {
            if (((SubAccountBean) accounts.getAdapter().getItem(i)).name.equals("小明")) {
                accounts.performItemClick(null, i, i);
            }
        }
        // Picking a row closes the chooser and shows the name on the buy page.
        assertTrue(choice.isFinishing());
        assertEquals("小明", text(buy, "txt_account_select"));
        type(buy, id("et_buy_num"), "200");
        click(buy, id("btn_pruchase_next"));
        Activity confirm = next();
        assertEquals("小明", text(confirm, "txt_account_name"));
        click(confirm, id("btn_pruchase_submit"));
        pay(next());
        server.markPaid(server.lastOrderId());
        Activity succ = next();
        assertEquals("购买账户：小明", text(succ, "txt_account_msg"));
        // For a sub-account, the button shows the view-family-account label.
        assertEquals(succ.getString(R.string.pl_view_family_account), text(succ, "btn_check_myassert"));
        Activity family = launch(screen("ui.activity.familyAccount.FamilyAccountsActivity"));
        ListView list = family.findViewById(id("list_account"));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The family list shows the 200 bought as invested.
        assertEquals("200.0", text(row, "txt_investing"));
        assertEquals("0.04", text(row, "txt_month_profit")); // the first purchase's extra interest: 8% a year
    }

    @Test
    public void fixedTermBuySubmitsItemAndAmountToTheFixedTermUrl() throws Exception {
        readyUser(loginNewUser(), 1000, 0);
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
        // The payment page HTML carries the amount as 300.00.
        assertTrue(web.getIntent().getStringExtra("INTENT_HTML_DATA").contains("购买金额：300.00元"));
        pay(web);
        server.markPaid(server.lastOrderId());
        assertTrue(next() instanceof BuySuccActivity);
        // The server's fixed-term list for type 3 now includes the item named in the intent.
        assertTrue(call("/app/user/fixedassert?type=3").contains("定期90天 第1期"));
    }

    @Test
    public void rechargeGoesThroughThePaymentPage() {
        readyUser(loginNewUser(), 0, 0);
        Activity recharge = launch(RechargeActivity.class);
        // rechargeAuth is a private field read by reflection; once it is non-null, the screen is
        // treated as ready.
        waitFor(() -> field(recharge, "rechargeAuth") != null);
        type(recharge, id("edit_input_value"), "500");
        click(recharge, id("btn_recharge_finish"));
        pay(next());
        server.markPaid(server.lastOrderId());
        Activity succ = next();
        // The success page shows the amount with one decimal: 500.0.
        assertEquals("500.0", text(succ, "txt_this_input"));

        // Reaches the server's seed data by reflection to change the single-recharge limit; the
        // finally block restores 50000 so later launches see the usual limit.
        JsonObject limit = ((JsonObject) field(field(server, "store"), "seed")).getAsJsonObject("recharge").getAsJsonObject("bank_limit");
        limit.addProperty("once", 80000); // the bank allows more than 50000 at once
        try {
            Activity again = launch(RechargeActivity.class);
            waitFor(() -> field(again, "rechargeAuth") != null);
            type(again, id("edit_input_value"), "60000");
            click(again, id("btn_recharge_finish"));
            // With the limit raised to 80000, 60000 reaches the payment page.
            assertTrue(next().getIntent().getStringExtra("INTENT_HTML_DATA").contains("充值金额：60000.00元"));
        } finally {
            limit.addProperty("once", 50000);
        }
    }

    @Test
    public void withdrawShowsResultThenDetail() {
        readyUser(loginNewUser(), 1000, 0);
        Activity draw = launch(DrawActivity.class);
        waitFor(() -> text(draw, "txt_enable_money").length() > 0);
        type(draw, id("edit_draw_val"), "100");
        click(draw, id("btn_draw_submit"));
        pay(next());
        server.markPaid(server.lastOrderId());
        Activity result = next();
        assertEquals("100.0", text(result, "txt_draw_val"));
        click(result, id("btn_view_res"));
        // Viewing the result also closes the draw screen.
        assertTrue(draw.isFinishing());
        Activity detail = next();
        waitFor(() -> text(detail, "txt_draw_val").equals("100.0"));
        closeFinished(); // the closed result page is destroyed after the detail page registered its call button
        click(detail, id("btn_contract_eqs"));
        // Lets the call dialog appear before its message is read.
        idle(300);
        assertEquals(detail.getString(R.string.contract_phone), text(ShadowDialog.getLatestDialog().findViewById(id("message")), null));
    }

    @Test
    public void redeemPollsUntilPaid() {
        readyUser(loginNewUser(), 1000, 0);
        // Buys 500 through the API and marks it paid so there are holdings to redeem.
        call("/demand/sytbuy?touzijin=500&couponids=&sub_user_id=");
        server.markPaid(server.lastOrderId());
        Activity redeem = launch(RedeemActivity.class);
        waitFor(() -> text(redeem, "txt_account_num").length() > 0);
        type(redeem, id("et_licai_redeem"), "120");
        click(redeem, id("btn_redeem"));
        // Redeem goes straight to the polling page, with no payment page.
        Activity poll = next();
        waitFor(() -> text(poll, "txt_wait_title").equals("赎回中,请稍候."));
        // Marking the redeem order paid ends the poll.
        server.markPaid(server.lastOrderId());
        Activity succ = next();
        assertEquals("120.00", text(succ, "tv_redeem_succ_amount"));
        // 500 held minus 120 redeemed leaves 380.00.
        assertEquals("380.00", text(succ, "tv_redeem_succ_remain"));
    }

    @Test
    public void failedOrderOpensTheFailurePage() {
        readyUser(loginNewUser(), 100, 0);
        // Two orders of 100 against a balance of 100; the first is paid before the second. The
        // status page, started with the second order's id, is expected to open the failure page.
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
        readyUser(loginNewUser(), 100, 0);
        Activity buy = launch(BuyActivity.class);
        waitFor(() -> text(buy, "txt_my_acount").length() > 0);
        TextView amount = buy.findViewById(id("et_buy_num"));
        amount.requestFocus();
        // Sends the characters as key events so the field's key listener decides what is accepted,
        // unlike setting the text directly.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("300.".toCharArray())) {
            amount.dispatchKeyEvent(key); // whole yuan only: the point is not taken
        }
        assertEquals("300", amount.getText().toString());
        click(buy, id("btn_pruchase_next"));
        Dialog shortfall = ShadowDialog.getLatestDialog();
        // With a balance of 100 and 300 wanted, the dialog asks for 200.00 more.
        assertEquals("您还需要充值:200.00元", text(shortfall.findViewById(id("tv_dialog_desc1")), null));
        shortfall.findViewById(id("confirm_btn")).performClick();
        // Confirming starts recharge with 200.00 passed as INTENT_INVEST_NUM.
        assertEquals("200.00", nextIntent().getStringExtra("INTENT_INVEST_NUM"));

        Intent intent = new Intent(CfpApp.getInstance(), BuyFixActivity.class);
        intent.putExtra("INTENT_ID", "101");
        Activity fix = launch(BuyFixActivity.class, intent);
        waitFor(() -> text(fix, "txt_my_acount").length() > 0);
        type(fix, id("et_buy_num"), "200");
        click(fix, id("btn_pruchase_next"));
        // The fixed-term page refuses 200 against the balance of 100.
        assertEquals("当前余额不足,请充值!", errorText());

        Activity recharge = launch(RechargeActivity.class);
        waitFor(() -> field(recharge, "rechargeAuth") != null);
        // Submitting empty amounts on recharge, draw and redeem each gives its own error.
        click(recharge, id("btn_recharge_finish"));
        assertEquals("请输入充值金额", errorText());
        Activity draw = launch(DrawActivity.class);
        click(draw, id("btn_draw_submit"));
        assertEquals("提现金额不能为空", errorText());
        Activity redeem = launch(RedeemActivity.class);
        waitFor(() -> text(redeem, "txt_account_num").length() > 0);
        click(redeem, id("btn_redeem"));
        assertEquals("请输入正确的金额!", errorText());
        // None of the refused submits started a screen.
        assertNull(nextIntent());
    }

    /** Hands the payment page's link to the app's WebViewClient, as the page's button would. */
    private Activity pay(Activity web) {
        // Takes the first href in the payment HTML.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(web.getIntent().getStringExtra("INTENT_HTML_DATA"));
        assertTrue(m.find());
        WebView view = web.findViewById(id("webview"));
        // The client must report the URL as handled.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, m.group(1)));
        return next();
    }

    private Activity next() {
        Intent[] i = new Intent[1];
        // Waits for any started intent, whatever its screen, and launches it.
        waitFor(() -> (i[0] = nextIntent()) != null);
        return launch(i[0]);
    }
}
