/*
 * Back action for WebViewTitle's title bar: it steps the embedded web view back one history entry
 * when possible, and finishes the activity otherwise, including when the web view is null.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class TitleBarBackListener implements ItemClickListener {

    final WebViewTitle titleBar;

    TitleBarBackListener(WebViewTitle titleBar) {
        super();
        this.titleBar = titleBar;
    }

    @Override
    public void onItemClick(int what, View v) {
        // The null test comes first so canGoBack is never called on a missing view.
        if (titleBar.webView != null && titleBar.webView.canGoBack()) {
            titleBar.webView.goBack();
        }
        else {
            titleBar.finish();
        }
    }

    @Override
    public void onItemLongClick(int what, View v) {
    }
}
