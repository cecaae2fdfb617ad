package com.dalberix.cfp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.view.TitleBarLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WXEntryActivityTest extends AppTestBase {

    @Test
    public void monthBillSharedToWeChatShowsResultAndFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CWebView.class)
                .putExtra("INTENT_TITLE", "张三的账单")
                .putExtra("INTENT_URL", "http://127.0.0.1:" + server.port() + "/bill")
                .putExtra("INTENT_ORDER_TYPE", "share_month_account");
        CWebView web = launch(CWebView.class, intent);
        ((TitleBarLayout) web.findViewById(id("title_bar"))).getRightImageBtn().performClick();
        idle(400);

        Activity entry = follow();
        assertEquals(WXEntryActivity.class, entry.getClass());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
