/*
 * Shares a sub-account's bill from CWebView to WeChat and checks the reply screen. The test adds a
 * sub-account, opens its bill, and feeds the page's title to the chrome client, which fills
 * shareTitle and shareDesc. The title bar's right button then sends the share; sendReq starts
 * WXEntryActivity with errCode 0, which shows the success toast and finishes.
 */
package com.dalberix.cfp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.view.TitleBarLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WXEntryActivityTest extends AppTestBase {

    @Test
    public void monthBillSharedToWeChatShowsResultAndFinishes() {
        loginNewUser();
        data("/app/subaccount/add?name=" + URLEncoder.encode("小明", StandardCharsets.UTF_8));
        Activity family = launch(screen("ui.activity.familyAccount.FamilyAccountsActivity"));
        ListView list = family.findViewById(id("list_account"));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(id("txt_view_account")).performClick();
        CWebView web = (CWebView) follow();
        String url = web.getIntent().getStringExtra("INTENT_URL");
        // Fetches the bill page from the server, using the path left after the base URL, and takes
        // its title with a regex.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(call(url.substring(ApiUrls.apiBaseUrl.length())));
        assertTrue(title.find());
        WebView view = web.findViewById(id("webview"));
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title.group(1)); // as the loaded page does
        assertEquals("小明账单", field(web, "shareTitle"));
        assertEquals("在投0.00元，累计收益0.00元", field(web, "shareDesc"));
        ((TitleBarLayout) web.findViewById(id("title_bar"))).getRightImageBtn().performClick();
        // Gives the share request time to start WXEntryActivity before follow() picks it up.
        idle(400);

        Activity entry = follow();
        assertEquals(WXEntryActivity.class, entry.getClass());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
