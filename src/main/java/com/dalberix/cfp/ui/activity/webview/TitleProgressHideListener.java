/*
 * Animation listener used by TitleWebChromeClient. When the progress bar's collapse animation ends
 * it sets WebViewTitle's progress bar to GONE, so the bar stays hidden instead of redrawing at
 * full height.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.View;
import android.view.animation.Animation;

class TitleProgressHideListener implements Animation.AnimationListener {
    final TitleWebChromeClient chromeClient;

    TitleProgressHideListener(TitleWebChromeClient chromeClient) {
        super();
        this.chromeClient = chromeClient;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        chromeClient.titleBar.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
