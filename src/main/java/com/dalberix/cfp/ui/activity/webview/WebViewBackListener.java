/*
 * Back action for CWebView's title bar: it steps the embedded web view back one history entry when
 * possible, and finishes the activity otherwise, including when the web view is null.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class WebViewBackListener implements ItemClickListener {

    final CWebView webView;

    WebViewBackListener(CWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onItemClick(int what, View v) {
        // The null test comes first so canGoBack is never called on a missing view.
        if (webView.webView != null && webView.webView.canGoBack()) {
            webView.webView.goBack();
        }
        else {
            webView.finish();
        }
    }

    @Override
    public void onItemLongClick(int what, View v) {
    }
}
