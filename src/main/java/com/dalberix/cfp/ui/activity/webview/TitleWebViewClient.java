/*
 * Intercepts navigations in WebViewTitle's web view. URLs containing one of three paths open
 * native login, purchase or feedback screens and are not loaded. Any other URL returns false so
 * the WebView loads it itself. A reported load error hides the web view.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalberix.cfp.ui.activity.buy.BuyActivity;
import com.dalberix.cfp.ui.activity.login.LoginActivity;
import com.dalberix.cfp.ui.activity.setting.FeedbackActivity;

class TitleWebViewClient extends WebViewClient {
    final WebViewTitle titleBar;

    TitleWebViewClient(WebViewTitle titleBar) {
        super();
        this.titleBar = titleBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean flag = true;
        // Lowercasing makes the path match case-insensitive, so ".../SSO/Login" opens the login
        // screen; the changed url is used only for matching.
        url = url.toLowerCase();
        // contains matches anywhere in the URL, query included, and the first matching branch
        // wins.
        if (url.contains("/sso/login")) {
            titleBar.startPage(LoginActivity.class);
        }
        else if (url.contains("/demand/invest")) {
            titleBar.startPage(BuyActivity.class);
            titleBar.finish();// 打开购买页后关闭当前页面
        }
        else if (url.contains("/app/help/suggest")) {
            titleBar.startPage(FeedbackActivity.class);
        }
        else {
            // Returning false hands the URL back to the WebView to load normally.
            flag = false;
        }
        return flag;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        titleBar.webView.setVisibility(View.GONE);
    }
}
