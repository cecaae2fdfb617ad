/*
 * Click handler that closes the CWebView's dialog and then submits review option "1" for its
 * stored url, without opening the market page as options 2 and 3 do.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.View;

class Option1ClickListener implements View.OnClickListener {
    final CWebView webView;
    final String url;

    Option1ClickListener(CWebView webView, String url) {
        super();
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        webView.dismissDialog();
        webView.submitReview("1", url);
    }
}
