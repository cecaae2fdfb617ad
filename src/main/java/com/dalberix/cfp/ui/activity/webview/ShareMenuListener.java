/*
 * Title bar listener for the share mode: an item click closes the web activity and a long click
 * opens its share menu dialog.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class ShareMenuListener implements ItemClickListener {
    final CWebView activity;

    ShareMenuListener(CWebView webActivity) {
        activity = webActivity;
    }

    @Override
    public void onItemClick(int position, View v) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View v) {
        activity.showShareMenu();
    }
}
