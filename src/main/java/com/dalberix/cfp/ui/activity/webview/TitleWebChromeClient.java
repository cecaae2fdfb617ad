/*
 * Chrome client for WebViewTitle. It shows each received page title unchanged in the title bar,
 * with no "--" splitting. It animates the progress bar as TitleProgressChromeClient does: values
 * below 100 are copied in, and at 100 the bar is set full, collapsed vertically over 500 ms and
 * then hidden by TitleProgressHideListener.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleWebChromeClient extends WebChromeClient {

    final WebViewTitle titleBar;

    TitleWebChromeClient(WebViewTitle titleBar) {
        super();
        this.titleBar = titleBar;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The outer titleBar is the WebViewTitle activity; the inner one is its title bar view.
        titleBar.titleBar.setCenterText(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Each report at or above 100 starts a fresh collapse animation on the bar.
        if (newProgress >= 100) {
            titleBar.progressBar.setProgress(newProgress);
            AnimationSet set = new AnimationSet(true);
            ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            sa.setAnimationListener(new TitleProgressHideListener(this));
            sa.setDuration(500);
            set.addAnimation(sa);
            titleBar.progressBar.startAnimation(set);
        }
        else {
            titleBar.progressBar.setProgress(newProgress);
        }
    }
}
