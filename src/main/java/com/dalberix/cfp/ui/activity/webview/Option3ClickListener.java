package com.dalberix.cfp.ui.activity.webview;

import android.view.View;

class Option3ClickListener implements View.OnClickListener {
    final CWebView webView;
    final String url;

    Option3ClickListener(CWebView webView, String url) {
        super();
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Opens the market page, closes the dialog, then submits review "3" for url.
        webView.openMarketPage();
        webView.dismissDialog();
        webView.submitReview("3", url);
    }
}
