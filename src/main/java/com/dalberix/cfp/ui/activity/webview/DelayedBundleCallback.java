/*
 * Runnable that carries a CWebView and a Bundle and, when run, hands both with the view's
 * qqListener to tencentApi.a, or skips the call if tencentApi is null.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.os.Bundle;

class DelayedBundleCallback implements Runnable {
    final CWebView webView;
    final Bundle bundle;

    DelayedBundleCallback(CWebView webView, Bundle bundle) {
        super();
        this.webView = webView;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // The field is read when run() executes, not when the Runnable is built, so a tencentApi
        // cleared in between makes the call a no-op.
        if (webView.tencentApi != null) {
            webView.tencentApi.a(webView, bundle, webView.qqListener);
        }
    }
}
