package com.dalberix.cfp.ui.activity.webview;

import android.view.View;

class Option2ClickListener implements View.OnClickListener {

    final CWebView webView;
    final String url;

    Option2ClickListener(CWebView webView, String url) {
        super();
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Opens the market page, closes the dialog, then submits review "2" for url.
        webView.openMarketPage();
        webView.dismissDialog();
        webView.submitReview("2", url);
    }
}
