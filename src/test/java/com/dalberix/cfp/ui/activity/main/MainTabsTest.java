/*
 * Drives MainActivity under Robolectric against the server state the tests share, checking the
 * home, account, ensure and VIP tabs, the banner pages, the forced update through DownloadService,
 * the daily device report, crash reports and the double-back exit. Each test sets up login and
 * balances with loginNewUser, readyUser or data before it launches the screen, then waits with
 * waitFor or idle for the asynchronous replies to reach the views. Clicks are checked through
 * nextIntent, which returns the next activity the app started. The VIP test grows the server's
 * seeded product list in place and restores it in finally, so later tests see the original seed.
 */
package com.dalberix.cfp.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.cfp.entity.Home.EnsureBean;
import com.dalberix.cfp.ui.activity.buy.BuyFixActivity;
import com.dalberix.cfp.ui.activity.login.LoginActivity;
import com.dalberix.cfp.ui.activity.setting.SettingsActivity;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.holder.CountValueHolder;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.update.DownloadService;
import com.dalberix.library.http.result.ResBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** The main screen's tabs, version check and update, device and crash reports, from the app's start. */
public class MainTabsTest extends AppTestBase {

    /**
     * A clock-derived number added to the crash marker, so that this run's report can be picked
     * out from reports already in the server's list.
     */
    private static int ids = (int) (System.nanoTime() % 400);

    @Test
    public void homeTabShowsTheServerRateAndTheBuyButtonStillWorksAfterComingBack() {
        // The test keeps the ActivityController so it can replay pause and resume itself and
        // destroy the activity at the end.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // The rate comes from an asynchronous server reply, so waiting for it ensures the later
        // checks read server values and not placeholders.
        waitFor(() -> text(main, "txt_home_rate").equals("6.5"));
        assertEquals("14.5%年化收益率", text(main, "txt_top_year_rate"));
        assertEquals("邀请好友", text(main, "tv_left_title"));

        c.pause().resume(); // another page was opened and closed
        // Lets the work posted by resume run before the click.
        idle(100);
        click(main, id("ll_buy_now"));
        // Still logged out, so the buy button leads to login and not to a purchase.
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        c.pause().stop().destroy();
    }

    @Test
    public void accountTabOpensLoginWhenLoggedOutAndShowsBalancesAfterLoginAndRecharge() {
        MainActivity main = launch(MainActivity.class);
        // tab_home2 is the account tab; while logged out it starts LoginActivity, and its views
        // keep the logged-out look.
        click(main, id("tab_home2"));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("- -", text(main, "txt_blance"));
        assertEquals(View.GONE, main.findViewById(id("rl_precess_recharge")).getVisibility());

        // The activity is already open, so the wait shows that it picks up the login without being
        // relaunched.
        String mobile = loginNewUser();
        waitFor(() -> text(main, "txt_blance").equals("0.00"));
        assertEquals("暂无", text(main, "txt_familay_account"));
        assertEquals("2张", text(main, "txt_youhui_count"));

        // The server balance becomes 500, but the open tab moves from 0.00 to 500.00 only after
        // the CountValueHolder(0) is posted through InstanceHolder.
        readyUser(mobile, 500, 0);
        InstanceHolder.getInstance().post(new CountValueHolder(0));
        waitFor(() -> text(main, "txt_blance").equals("500.00"));
    }

    @Test
    public void logoutFromSettingsPutsTheAccountTabBackToItsLoggedOutLook() {
        // The user and the unpaid recharge exist before launch, so the account tab starts with the
        // pending-recharge row shown.
        readyUser(loginNewUser(), 0, 0);
        data("/zijin/sinasyt?amount=500"); // an unpaid recharge
        MainActivity main = launch(MainActivity.class);
        click(main, id("tab_home2"));
        waitFor(() -> text(main, "txt_blance").equals("0.00"));
        assertEquals(View.VISIBLE, main.findViewById(id("rl_precess_recharge")).getVisibility());
        // Logout happens in a separately launched SettingsActivity, and the waits below check that
        // it reaches the MainActivity still open: balance, income and recharge row reset, then
        // login again on a tab click.
        click(launch(SettingsActivity.class), id("btn_loginout"));
        waitFor(() -> text(main, "txt_blance").equals("- -"));
        assertEquals("--", text(main, "txt_all_income"));
        assertEquals(View.GONE, main.findViewById(id("rl_precess_recharge")).getVisibility());
        click(main, id("tab_home2"));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void homeBannerOpensItsPage() {
        MainActivity main = launch(MainActivity.class);
        ViewPager banners = main.findViewById(id("home_news_view_pager"));
        // The adapter is null until the server's two banners arrive, so the click must wait for
        // them.
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        banners.getChildAt(0).findViewById(id("img_baner")).performClick();
        Intent page = nextIntent();
        assertEquals(CWebView.class.getName(), page.getComponent().getClassName());
        boolean rate = page.getStringExtra("INTENT_TITLE").equals("收益说明"); // the pager may hold either page first
        // The title tells which page was first: the rate page expects html and /app/help/rate, the
        // other page share and /app/activity/invite.
        assertEquals(rate ? "html" : "share", page.getStringExtra("INTENT_ORDER_TYPE"));
        assertEquals(ApiUrls.apiBaseUrl + (rate ? "/app/help/rate" : "/app/activity/invite"), page.getStringExtra("INTENT_URL"));
    }

    @Test
    public void ensureTabReplacesTheCachedRowsWithTheServersAndOpensTheirPages() {
        // A cached reply holding one old row in group1 is saved before launch, so the wait for two
        // rows proves that the server's reply replaced the cache rather than being added to it.
        ResBean<EnsureBean> cached = new ResBean<>();
        cached.setCode(10000);
        cached.setT(new Gson().fromJson("{group1:[{title:'旧',type:'html',url:'/old'}],group2:[]}", EnsureBean.class));
        new CacheStore(RuntimeEnvironment.getApplication()).saveEnsure(cached);

        MainActivity main = launch(MainActivity.class);
        click(main, id("tab_home3"));
        ListView rows = main.findViewById(id("list_ensure_group1"));
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals(3, ((ListView) main.findViewById(id("list_ensure_group2"))).getAdapter().getCount());
        assertEquals("1.7.0", text(main, "txt_version_code"));

        // With a null view, performItemClick still runs the list's listener for row 0, the
        // server's safety help row.
        rows.performItemClick(null, 0, 0);
        Intent page = nextIntent();
        assertEquals(CWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiUrls.apiBaseUrl + "/app/help/safety", page.getStringExtra("INTENT_URL"));
    }

    @Test
    public void ensureTabVersionRowSaysTheAppIsUpToDate() {
        MainActivity main = launch(MainActivity.class);
        click(main, id("tab_home3"));
        ListView rows = main.findViewById(id("list_ensure_group2"));
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        // Row 2 is the third and last row of group2, the version check; the answer shows up as
        // errorText.
        rows.performItemClick(null, 2, 2);
        waitFor(() -> "已是最新版本！".equals(errorText()));
    }

    @Test
    public void vipUserGetsTheVipTabWithItsPagedListOfFixedProducts() {
        readyUser(loginNewUser(), 20000, 20000);
        // Reaches by reflection into the server's seeded JSON; seedItems is a deep copy kept for
        // the restore in finally.
        JsonArray items = ((JsonObject) field(field(server, "store"), "seed")).getAsJsonObject("wealth").getAsJsonArray("items");
        JsonArray seedItems = items.deepCopy();
        for (int i = 0; i < 11; i++) { // 13 products: a full page and 3
            JsonObject item = items.get(0).getAsJsonObject().deepCopy();
            // Each copy gets its own itemId so that it differs from the item it was copied from.
            item.addProperty("itemId", "90" + i);
            items.add(item);
        }
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = c.get();
            waitFor(() -> main.findViewById(id("tab_home_vip")).isSelected());
            ListView list = main.findViewById(id("list_p_view"));
            // Page 1 holds 10 of the 13 products.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
            items.add(JsonNull.INSTANCE); // the server fails ("系统繁忙") until it is gone again
            // A drag of -400 on the pull layout is a pull-up, which asks for the next page.
            drag(main.findViewById(id("pull2layout")), list, -400);
            waitFor(() -> errorText().equals("系统繁忙，请稍后再试"));
            // With the null gone, the next request succeeds again.
            items.remove(items.size() - 1);
            idle(1500); // a failed pull-up leaves page 2 to the next one
            drag(main.findViewById(id("pull2layout")), list, -400);
            // Page 2 is appended: 10 + 3 = 13.
            waitFor(() -> list.getAdapter().getCount() == 13);
            idle(1500);
            drag(main.findViewById(id("pull2layout")), list, -400); // pull up after a short page: nothing more to load
            idle(1500);
            // The count stays at 13, so a page shorter than 10 ends the paging.
            assertEquals(13, list.getAdapter().getCount());

            c.pause().resume(); // a product page was opened and closed: page 1 again, not appended
            waitFor(() -> list.getAdapter().getCount() == 10);
            idle(1500);
            drag(main.findViewById(id("pull2layout")), list, -400);
            waitFor(() -> list.getAdapter().getCount() == 13);
            idle(1500);
            drag(main.findViewById(id("pull2layout")), list, 400); // pull down: page 1 again
            waitFor(() -> list.getAdapter().getCount() == 10);

            // The first row's button opens BuyFixActivity, and the name it passes must match the
            // one shown in that row.
            list.getChildAt(0).findViewById(id("btn_opt")).performClick();
            Intent buy = nextIntent();
            assertEquals(BuyFixActivity.class.getName(), buy.getComponent().getClassName());
            assertEquals(text(list.getChildAt(0), "lc_name"), buy.getStringExtra("INTENT_NAME"));

            // The array the server reads is emptied in place, so the server sees the change.
            while (items.size() > 0) {
                items.remove(0);
            }
            idle(1500);
            drag(main.findViewById(id("pull2layout")), list, 400); // pull down when no product is left: an empty list
            waitFor(() -> list.getAdapter().getCount() == 0);
        } finally {
            while (items.size() > 0) {
                items.remove(0);
            }
            items.addAll(seedItems);
            c.pause().stop().destroy();
        }
    }

    @Test
    public void anOlderAppGetsTheForcedUpdateDialogAndTheDownloadServiceFetchesTheFile() throws Exception {
        // versionName is set by reflection so that the app reports an older version than the
        // server's.
        Field f = CfpApp.class.getDeclaredField("versionName");
        f.setAccessible(true);
        f.set(CfpApp.getInstance(), "1.6.0"); // an older install
        launch(MainActivity.class);
        // The dialog appears only after the version reply arrives, so the test waits until it is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题，提升稳定性。", text(dialog.findViewById(id("message")), null));
        // The confirm button starts a service and not an activity, so the intent is read from the
        // application's started-service queue.
        dialog.findViewById(id("confirm_btn_one")).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals(ApiUrls.apiBaseUrl + "/static/app-latest.apk", start.getStringExtra("url"));
        // Robolectric only records started services, so the test builds the service and starts it
        // by hand to run the download.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The download ends asynchronously; the one-slot array lets the lambda keep the install
        // intent it finds.
        waitFor(() -> (install[0] = nextIntent()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent must point at a downloaded file that is not empty.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void deviceInfoIsReportedOnceADay() {
        // Counting first makes the check hold whatever reports earlier tests have already sent.
        int before = serverState("devices").size();
        launch(MainActivity.class);
        waitFor(() -> serverState("devices").size() == before + 1);
        // A second launch on the same day adds no report, even after 1.5 s of idle time.
        launch(MainActivity.class);
        idle(1500);
        assertEquals(before + 1, serverState("devices").size());
    }

    @Test
    public void crashReportsReachTheServer() {
        // The wait needs both the marker in err_info and home in ext.
        CrashReporter.report(new IllegalStateException("marker-" + ids), "home");
        waitFor(() -> serverState("reports").stream().anyMatch(r -> r.get("err_info").getAsString().contains("marker-" + ids)
                && r.get("ext").getAsString().equals("home")));
    }

    @Test
    public void intentTypePicksTheTabAndBackTwiceWithinTwoSecondsExits() {
        // INTENT_HOME3 makes the activity open on tab_home3 instead of its first tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("INTENT_TYPE", "INTENT_HOME3");
        MainActivity main = launch(MainActivity.class, intent);
        assertTrue(main.findViewById(id("tab_home3")).isSelected());

        // The first press only shows the prompt toast and sets backPressPending.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !main.backPressPending); // BackPressResetTask, 2 s later
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null); // the first press has run out: only the prompt again
        assertTrue(!ShadowProcess.wasKilled(android.os.Process.myPid()));
        // A second press while the flag is still set finishes the activity and kills the process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
