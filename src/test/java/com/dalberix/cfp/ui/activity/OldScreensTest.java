/*
 * Launches each listed older screen with the extras it reads and requires that none finishes
 * during launch. The web view intent points at the local test server's port. The profile success
 * page is started three times: with no action type, with type 2 and with type 3.
 */
package com.dalberix.cfp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalberix.cfp.AppTestBase;
import com.dalberix.cfp.ui.activity.old.PdfViewerActivity;
import com.dalberix.cfp.ui.activity.user.BankVarifyMobileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The older-generation screens without a newer twin open on the newer base without error; the
 * success page closes itself after its 5 s countdown.
 */
public class OldScreensTest extends AppTestBase {

    @Test
    public void olderScreensOpen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent[] intents = {
                new Intent(app, TestActivity.class),
                new Intent(app, TestActivity1.class),
                new Intent(app, WebViewActivity.class).putExtra("WEBVIEW_URL", "http://127.0.0.1:" + server.port() + "/"),
                new Intent(app, ProfileActionSuccActivity.class),
                new Intent(app, ProfileActionSuccActivity.class).putExtra("INTENT_ACTION_TYPE", 2),
                new Intent(app, ProfileActionSuccActivity.class).putExtra("INTENT_ACTION_TYPE", 3),
                new Intent(app, BankVarifyMobileActivity.class).putExtra("INTENT_MOBILE", "13800001234").putExtra("INTENT_TACKET", "t1"),
                new Intent(app, PdfViewerActivity.class).putExtra(PdfViewerActivity.intentUrlKey, "http://127.0.0.1/a.pdf"),
        };
        for (Intent intent : intents) {
            Activity screen = launch(intent);
            // The intent's text is the assertion message, so a failure names the screen that
            // closed.
            assertFalse(intent.toString(), screen.isFinishing());
            if (screen instanceof ProfileActionSuccActivity) {
                // Advancing the clock by 5000 ms covers the success page's countdown, after which
                // the page must have closed itself.
                idle(5000);
                assertTrue(screen.isFinishing());
            }
        }
    }
}
