/*
 * Title bar listener for the month-account share mode: an item click closes the web activity, and
 * a long click shares the current URL to a WeChat chat with the activity's share title,
 * description and logo bitmap.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class ShareBarListener implements ItemClickListener {
    final CWebView activity;

    ShareBarListener(CWebView webActivity) {
        activity = webActivity;
    }

    @Override
    public void onItemClick(int position, View v) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View v) {
        activity.shareToWeChat(true, activity.currentUrl, activity.shareTitle, activity.shareDesc, activity.shareBitmap);
    }
}
