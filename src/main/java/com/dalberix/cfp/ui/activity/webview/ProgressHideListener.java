/*
 * Animation listener attached by TitleProgressChromeClient to the progress bar's collapse
 * animation. When the 500 ms scale to zero height ends it sets CWebView's progress bar to GONE, so
 * the bar stays hidden instead of drawing again at full height.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.View;
import android.view.animation.Animation;

class ProgressHideListener implements Animation.AnimationListener {
    final TitleProgressChromeClient chromeClient;

    ProgressHideListener(TitleProgressChromeClient chromeClient) {
        super();
        this.chromeClient = chromeClient;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reaches the bar through the chrome client's CWebView field, so this listener only works
        // for bars owned by a CWebView.
        chromeClient.webView.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
