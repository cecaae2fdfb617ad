/*
 * Drives the fund screens in Robolectric against the in-process test server. Each test seeds a
 * user and orders through `data` requests or `server` calls, launches an activity, waits for a
 * list adapter to reach an expected size, then drags the pull layout to load or reload pages.
 * Paged lists hold ten rows on the first page, and a pull-up appends the next page. A pull-down
 * replaces the rows with page one again. The browser tests call the `CWebView`'s `WebViewClient`
 * directly and check which screen the next started intent names. The private helpers at the end
 * find pager fragments, count adapters, format amounts and backdate interest on the server.
 */
package com.dalberix.cfp.ui.activity.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.ui.activity.RecordsRedeemCash.DrawLogsActivity;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Records, capital details, holdings, asset composition and the in-app browser's URL hooks. */
public class FundWebJobsTest extends AppTestBase {

    /**
     * Eleven redeems and eleven draws are one more than a page of ten, so each tab's second page
     * holds exactly one row.
     */
    @Test
    public void recordsGrowPageByPageAndOpenTheDrawDetail() {
        readyUser(loginNewUser(), 300, 100);
        for (int i = 0; i < 11; i++) {
            data("/demand/doredeemsyt?jine=1&sub_user_id=");
            data("/zijin/sytdraw?amount=5");
        }
        DrawLogsActivity logs = launch(DrawLogsActivity.class);
        // Each record tab's fragment is registered under its tab view's id turned into a string.
        View redeemTab = logs.getSupportFragmentManager().findFragmentByTag("" + id("check_tab_1")).getView();
        ListView redeems = redeemTab.findViewById(id("list_p_view"));
        waitFor(() -> count(redeems) == 10);
        failedPullUp(redeemTab.findViewById(id("pull2layout")), redeems); // a failed pull-up leaves page 2 to the next one
        // A negative drag is a pull-up, which asks for the next page; the count then rises from 10
        // to 11, so rows are appended rather than replaced.
        drag(redeemTab.findViewById(id("pull2layout")), redeems, -400);
        waitFor(() -> count(redeems) == 11);
        // The redeem tab labels each row with the redeem type text.
        assertEquals("赎回金额", text(redeems.getChildAt(0), "txt_type_name"));
        pullDownThenUp(redeemTab, redeems);

        click(logs, id("check_tab_2"));
        View drawTab = logs.getSupportFragmentManager().findFragmentByTag("" + id("check_tab_2")).getView();
        ListView draws = drawTab.findViewById(id("list_p_view"));
        waitFor(() -> count(draws) == 10);
        failedPullUp(drawTab.findViewById(id("pull2layout")), draws);
        drag(drawTab.findViewById(id("pull2layout")), draws, -400);
        waitFor(() -> count(draws) == 11);
        pullDownThenUp(drawTab, draws);
        // The row view is null and position 3 is used, so the detail intent is built from the
        // adapter data alone.
        draws.performItemClick(null, 3, 3);
        Intent detail = nextIntent();
        assertEquals("com.dalberix.cfp.ui.activity.withdraw.DrawDetialActivity", detail.getComponent().getClassName());
        // The expected id is element 3 of the server's first draw page, which ties list position 3
        // to that page's fourth record.
        String id = data("/app/zijin/drawlist?page=1").getAsJsonObject().getAsJsonArray("list").get(3).getAsJsonObject().get("id").getAsString();
        assertEquals(id, detail.getStringExtra("id"));
        Activity pending = launch(detail);
        waitFor(() -> text(pending, "txt_draw_val").length() > 0);
        // A pending draw shows the in-progress image resource in its progress icon.
        assertEquals(R.mipmap.ic_draw_prog_ing, shadowOf(((ImageView) pending.findViewById(id("img_jindu"))).getDrawable()).getCreatedFromResId());
    }

    /** Pull down: page 1 again; then pull up: the next page loads again. */
    private void pullDownThenUp(View tab, ListView list) {
        // Positive drag is pull-to-refresh: the count drops back to 10 because page one replaces
        // the list, and the next pull-up fetches page two again.
        idle(1500);
        drag(tab.findViewById(id("pull2layout")), list, 400);
        waitFor(() -> count(list) == 10);
        idle(1500);
        drag(tab.findViewById(id("pull2layout")), list, -400);
        waitFor(() -> count(list) == 11);
    }

    @Test
    public void aUserWithoutRecordsIsToldSo() {
        // No orders are made here, so the draw tab must fall back to its empty-record text.
        loginNewUser();
        DrawLogsActivity logs = launch(DrawLogsActivity.class);
        click(logs, id("check_tab_2"));
        View drawTab = logs.getSupportFragmentManager().findFragmentByTag("" + id("check_tab_2")).getView();
        waitFor(() -> text(drawTab, "txt_no_record").equals("您没有提现记录哦~"));
        assertEquals(0, count(drawTab.findViewById(id("list_p_view"))));
    }

    @Test
    public void capitalDetailsTabsPageThroughTheCashRecords() {
        readyUser(loginNewUser(), 300, 100);
        for (int i = 0; i < 11; i++) {
            data("/zijin/sytdraw?amount=5");
            // Each cash draw is marked paid at once, so it counts as a finished record for the
            // capital details.
            server.markPaid(server.lastOrderId());
        }
        CapitalDetailsActivity2 details = launch(CapitalDetailsActivity2.class);
        ViewPager pager = details.findViewById(id("view_pager"));
        // Tab 0 lists all cash records; the pull layout is found as the list's parent view.
        ListView all = tabList(details, pager, 0);
        waitFor(() -> count(all) == 10);
        failedPullUp((View) all.getParent(), all);
        drag(((View) all.getParent()), all, -400);
        // The all tab holds 13 records in total, so the second page adds three rows after the
        // first ten.
        waitFor(() -> count(all) == 13);
        ListView invest = tabList(details, pager, 2);
        // The invest tab (index 2) holds only the single 100-yuan demand purchase made by
        // `readyUser`.
        waitFor(() -> count(invest) == 1);
        assertEquals("购买活期-我的账户", text(invest.getChildAt(0), "txt_type_panel"));
        assertEquals("100.00", text(invest.getChildAt(0), "txt_jine_val"));
        ((ViewGroup) details.findViewById(id("sliding_tab"))).getChildAt(1).performClick();
        // Clicking the second sliding-tab child moves the pager to item 1, whose list then loads
        // its own first page of ten.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> count(tabList(details, pager, 1)) == 10);
    }

    @Test
    public void currentDepositHoldingsShowAmountsRulesAndIncomeDetail() throws Exception {
        String mobile = loginNewUser();
        readyUser(mobile, 300, 100);
        // Moving the interest settlement back 25 days makes the server produce daily interest rows
        // and a non-zero yesterday's interest.
        backdate(mobile, 25);
        JsonObject index = data("/app/demand/index").getAsJsonObject();
        FundIncomeingActivity fund = launch(FundIncomeingActivity.class);
        // Amounts from the index call are compared through `yuan`, so the screen must show two
        // decimals of the value divided by 100.
        waitFor(() -> text(fund, "txt_all_investing").equals(yuan(index, "demand_total_amount")));
        assertEquals(yuan(index, "demand_yesterday_interest"), text(fund, "tv_inv_amount"));
        assertEquals("0.02", text(fund, "tv_buxi_mount")); // the first 100 yuan at 8% a year: 2 fen a day
        assertTrue(shadowOf((WebView) fund.findViewById(id("wevView_table"))).getLastLoadedUrl().contains("/app/demand/"));

        click(fund, id("tv_buxi_help"));
        assertEquals(index.get("buxi_desc").getAsString(), text(ShadowDialog.getLatestDialog().findViewById(id("tv_dialog_desc1")), null));
        click(fund, id("btn_buy"));
        assertEquals("com.dalberix.cfp.ui.activity.buy.BuyActivity", nextIntent().getComponent().getClassName());
        click(fund, id("btn_redeem"));
        assertEquals("com.dalberix.cfp.ui.activity.redeem.RedeemActivity", nextIntent().getComponent().getClassName());

        click(fund, id("txt_yesterday_panel"));
        Intent intent = nextIntent();
        // The yesterday panel opens the invest detail with order type 2.
        assertEquals(2, intent.getIntExtra("INTENT_ORDER_TYPE", 0));
        Activity detail = launch(InvestDetialActivity.class, intent);
        ListView days = detail.findViewById(id("list_view_fixed_height_invest"));
        // The first page of daily rows holds 20 entries.
        waitFor(() -> count(days) == 20);
        idle(200);
        ((ScrollView) days.getParent().getParent()).scrollTo(0, 100000);
        // The list sits inside a `ScrollView`; scrolling it far past the end (scrollTo clamps to
        // the content) puts it at the bottom so the pull-up is allowed, and no list is passed
        // because the scroll view does the scrolling.
        failedPullUp(detail.findViewById(id("pull2layout")), null);
        drag(detail.findViewById(id("pull2layout")), null, -400);
        // The second page brings the rows to 25.
        waitFor(() -> count(days) == 25);
        click(detail, id("chtxt_right"));
        // Switching to the right-hand tab leaves the already loaded row count unchanged.
        assertEquals(25, count(days));
        assertEquals("0.02", text(days.getChildAt(0), "txt_bx_val"));
    }

    @Test
    public void fixedTermHoldingsOpenTheBorrowersAndTheirContracts() {
        readyUser(loginNewUser(), 300, 0);
        // Buys 100 in fixed-term item 101 and marks the order paid so it appears among current
        // holdings.
        data("/app/wealth/buy?itemId=101&touzijin=100");
        server.markPaid(server.lastOrderId());
        FundFixingActivity fixing = launch(FundFixingActivity.class);
        ListView rows = fixing.findViewById(id("unscroll_list_view_regular"));
        waitFor(() -> count(rows) == 1);
        assertEquals("当前投资金额", text(fixing, "txt_regular_all_assets_name"));
        assertEquals("100.00", text(fixing, "txt_regular_all_assets"));
        assertEquals("定期90天 第1期", text(rows.getChildAt(0), "title_regular_mmng"));

        rows.getChildAt(0).findViewById(id("btn_borrowers_detial")).performClick();
        Activity borrowers = follow();
        ListView list = borrowers.findViewById(id("list_view_pull"));
        // The borrowers screen lists three entries for this item.
        waitFor(() -> count(list) == 3);
        // Position 1 opens the contract with no=2, so the contract number is the list position
        // plus one.
        list.performItemClick(null, 1, 1);
        Intent page = nextIntent();
        assertEquals(CWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("INTENT_URL").startsWith(ApiUrls.apiBaseUrl + "/app/wealth/contract?itemId=101&no=2"));

        click(fixing, id("tab_history_invest"));
        // The selected history tab draws its label in white.
        assertEquals(Color.WHITE, ((TextView) fixing.findViewById(id("txt_history_invest"))).getCurrentTextColor());
        // The history fragment is registered under tag "2".
        View history = fixing.getSupportFragmentManager().findFragmentByTag("2").getView();
        assertEquals(0, count(history.findViewById(id("unscroll_list_view_regular")))); // nothing repaid yet
    }

    @Test
    public void assetCompositionListsOpenTheirPages() {
        // No login is needed: the asset composition loads two asset rows and one config row.
        CompModeActivity comp = launch(CompModeActivity.class);
        ListView assets = comp.findViewById(id("list_asset"));
        waitFor(() -> count(assets) == 2);
        assertEquals(1, count(comp.findViewById(id("list_view_config"))));
        assertEquals("协议存款", text(assets.getChildAt(0), "txt_left"));
        assets.performItemClick(null, 1, 1);
        Activity page = follow();
        assertEquals(ApiUrls.apiBaseUrl + "/app/help/asset", page.getIntent().getStringExtra("INTENT_URL"));
        WebView view = page.findViewById(id("webview"));
        // The path is written in mixed case yet is still intercepted, and it opens the feedback
        // screen instead of loading in the WebView.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, ApiUrls.apiBaseUrl + "/App/Help/Suggest"));
        assertEquals("com.dalberix.cfp.ui.activity.setting.FeedbackActivity", nextIntent().getComponent().getClassName());
    }

    @Test
    public void browserTurnsUrlsIntoScreensAndReloadsAfterLogin() {
        String base = ApiUrls.apiBaseUrl;
        CWebView web = launch(CWebView.class, new Intent(CfpApp.getInstance(), CWebView.class)
                .putExtra("INTENT_URL", base + "/app/help/asset").putExtra("INTENT_TITLE", "帮助"));
        WebView view = web.findViewById(id("webview"));
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A help page that is not mapped to a screen returns false, so the WebView loads it
        // itself.
        assertFalse(client.shouldOverrideUrlLoading(view, base + "/app/help/safety"));
        assertTrue(client.shouldOverrideUrlLoading(view, base + "/sso/login?back=1"));
        assertEquals("com.dalberix.cfp.ui.activity.login.LoginActivity", nextIntent().getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(view, base + "/app/demand/asset"));
        assertEquals(CompModeActivity.class.getName(), nextIntent().getComponent().getClassName());

        // The percent-encoded msg parameter must appear decoded in the rating dialog, and the id
        // travels with the reaction sent to the server.
        assertTrue(client.shouldOverrideUrlLoading(view, base + "/app/egg_popup?msg=%E5%96%9C%E6%AC%A2%E5%90%97&id=77"));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals("喜欢吗", text(rating.findViewById(id("txt_tt_desc")), null));
        // Choosing the second option sends reaction 1 for id 77, which the test reads back from
        // the server state.
        rating.findViewById(id("txt_2")).performClick();
        waitFor(() -> serverState("reactions").toString().contains("\"id\":\"77\",\"react\":\"1\""));

        loginNewUser(); // the page is loaded again with the new session
        // After login the reload carries the user manager's web session string in its cookie
        // header.
        assertTrue(shadowOf(view).getLastAdditionalHttpHeaders().get("cookie").contains(CfpApp.getInstance().getUserManager().getWebQtStr()));

        // A withdraw result URL passes its order_id on to the order switch screen with type
        // withdraw, and the browser finishes itself.
        assertTrue(client.shouldOverrideUrlLoading(view, base + "/demand/withdrawresult?order_id=W42"));
        Intent result = nextIntent();
        assertEquals("com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity", result.getComponent().getClassName());
        assertEquals("W42", result.getStringExtra("INTENT_ORDER_ID"));
        assertEquals("withdraw", result.getStringExtra("INTENT_ORDER_TYPE"));
        assertTrue(web.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(view, base + "/demand/buyresult?order_id=B1"));
        assertNull(nextIntent()); // a result is handled once per page
    }

    @Test
    public void browserOpensTheAssetPageOnlyWhenOnline() {
        CWebView web = launch(CWebView.class, new Intent(CfpApp.getInstance(), CWebView.class)
                .putExtra("INTENT_URL", ApiUrls.apiBaseUrl + "/app/help/asset"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the asset URL is still intercepted, but no screen starts and the
        // network error text is shown instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebView view = web.findViewById(id("webview"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, ApiUrls.apiBaseUrl + "/app/demand/asset"));
        assertNull(nextIntent());
        assertEquals(web.getString(com.dalberix.cfp.R.string.net_connect_error), errorText());
    }

    /**
     * Finds a pager page by the tag that `FragmentPagerAdapter` gives its fragments, for example
     * "android:switcher:<pager id>:2" for the third tab.
     */
    private ListView tabList(FragmentActivity a, ViewPager pager, int tab) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab)
                .getView().findViewById(id("lv_cash_details"));
    }

    private static int count(ListView list) {
        // A list whose adapter has not been set yet counts as 0, so `waitFor` can poll before the
        // first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * Divides the whole-number amount by 100 and prints two decimals, for example 12345 becomes
     * "123.45".
     */
    private static String yuan(JsonObject o, String key) {
        return String.format("%.2f", o.get(key).getAsLong() / 100.0);
    }

    /** Moves the user's last interest settlement back, as if the days had passed on the server. */
    private static void backdate(String mobile, int days) throws Exception {
        // Reaches the server's user store by reflection and changes the user while holding the
        // store's monitor.
        Object store = field(server, "store");
        synchronized (store) {
            java.lang.reflect.Method byMobile = store.getClass().getDeclaredMethod("byMobile", String.class);
            byMobile.setAccessible(true);
            Object user = byMobile.invoke(store, mobile);
            java.lang.reflect.Field settled = user.getClass().getDeclaredField("settled");
            settled.setAccessible(true);
            // With days = 25 the settlement date becomes 25 days before today.
            settled.set(user, LocalDate.now().minusDays(days));
        }
    }
}
