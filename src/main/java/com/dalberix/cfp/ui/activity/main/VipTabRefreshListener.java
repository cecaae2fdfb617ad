/*
 * Adapts RetryListener to MainActivity: each onRetry reapplies refreshVipTab, showing or hiding
 * the VIP tab from current auth.
 */
package com.dalberix.cfp.ui.activity.main;

import com.dalberix.cfp.ui.callback.RetryListener;

class VipTabRefreshListener implements RetryListener {
    final MainActivity mainActivity;

    VipTabRefreshListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRetry() {
        mainActivity.refreshVipTab();
    }
}
