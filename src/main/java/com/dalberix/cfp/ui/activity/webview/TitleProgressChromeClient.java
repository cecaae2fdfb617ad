/*
 * Chrome client for CWebView that turns page titles into title-bar text and share fields, and
 * drives the load progress bar. A title with exactly two parts around "--" fills shareTitle and
 * shareDesc, which ShareButtonListener uses when shareKey is empty, and only the first part is
 * shown. Progress below 100 is copied into the bar. At 100 the bar is set full, collapsed over 500
 * ms, then hidden by ProgressHideListener.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleProgressChromeClient extends WebChromeClient {

    final CWebView webView;

    TitleProgressChromeClient(CWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // 标题形如 “分享标题--分享描述” 时拆分保存
        String[] split = title.split("--");
        // Example: "Gift--Join now" gives two parts and sets both fields; "A--B--C" gives three
        // and "A--" gives one, since split drops trailing empty strings, so the whole title is
        // shown and the share fields keep their old values.
        if (split.length == 2) {
            webView.shareTitle = split[0];
            webView.shareDesc = split[1];
            webView.titleBar.setCenterText(webView.shareTitle);
        } else {
            webView.titleBar.setCenterText(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            webView.progressBar.setProgress(newProgress);
            AnimationSet set = new AnimationSet(true);
            // Width stays at 1 while height scales from 1 to 0 about the bar's own bottom-right
            // corner, so it shrinks toward its bottom edge.
            ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            sa.setAnimationListener(new ProgressHideListener(this));
            sa.setDuration(500);
            set.addAnimation(sa);
            webView.progressBar.startAnimation(set);
        }
        else {
            // Below 100 the bar is only updated, never hidden or animated.
            webView.progressBar.setProgress(newProgress);
        }
    }
}
