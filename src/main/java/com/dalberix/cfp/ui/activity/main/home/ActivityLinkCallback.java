/*
 * Opens the first home activity entry. When the fragment's activityList is set, the first item's
 * title and URL go into a bundle, and with an active network a tracking call is made and CWebView
 * opens. Without a network the network-check message shows.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.library.util.NetworkUtils;

/**
 * 首页活动入口点击
 */
class ActivityLinkCallback implements ResultCallback {
    final HomeFragment fragment;

    ActivityLinkCallback(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onDispatched(Object value) {
        // Only null is guarded, so the list must hold at least one item or get(0) throws.
        if (fragment.activityList != null) {
            Bundle b = new Bundle();
            b.putString("INTENT_TITLE", fragment.activityList.get(0).link_title);
            b.putString("INTENT_URL", fragment.activityList.get(0).link_url);

            if (NetworkUtils.isActiveNetworkAvailable(fragment.activity)) {
                CfpApp.getInstance().getUiHelper().trackEggHome();
                fragment.startPageWithBundle(CWebView.class, b);
            } else {
                fragment.showMessage("请检查您的网络");
            }
        }
    }
}
