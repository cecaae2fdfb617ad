/*
 * Opens the second home activity entry in CWebView using the title and URL of activityList item 1,
 * or shows the network-check message when there is no network. Unlike the first entry, it sends no
 * tracking event.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.library.util.NetworkUtils;

/**
 * 首页2号位活动入口
 */
class SecondActivityLinkCallback implements ResultCallback {
    final HomeFragment fragment;

    SecondActivityLinkCallback(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onDispatched(Object value) {
        // Only null is guarded, so the list needs at least two items or get(1) throws.
        if (fragment.activityList != null) {
            Bundle b = new Bundle();
            b.putString("INTENT_TITLE", fragment.activityList.get(1).link_title);
            b.putString("INTENT_URL", fragment.activityList.get(1).link_url);
            if (NetworkUtils.isActiveNetworkAvailable(fragment.activity)) {
                fragment.startPageWithBundle(CWebView.class, b);
            } else {
                fragment.showMessage("请检查您的网络");
            }
        }
    }
}
