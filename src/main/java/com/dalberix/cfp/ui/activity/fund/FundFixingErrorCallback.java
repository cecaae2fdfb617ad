/*
 * Error handler for FundFixingActivity's list requests: it shows the error message, ends both pull
 * indicators with 1 and steps back the page counter of the tab in view.
 */
package com.dalberix.cfp.ui.activity.fund;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class FundFixingErrorCallback implements BaseHttpCallback.ErrorCallback {
    final FundFixingActivity activity;
    FundFixingErrorCallback(FundFixingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(int errorType, String errorMsg, Object errResult, String url, String identifierUrl, Throwable exception) {
        this.activity.showErrorMessage(errorMsg);
        this.activity.refreshLayout.loadmoreFinish(1);
        this.activity.refreshLayout.refreshFinish(1);

        // Tab 1 steps operatingPage back and tab 2 steps historyPage back. The > 0 guard stops at
        // 0, so a failure at page 0 leaves 0, and any other tab value touches no counter.
        if (this.activity.currentTab == 1) {
             if (this.activity.operatingPage > 0) {
                this.activity.operatingPage--;
            }
        } else if (this.activity.currentTab == 2) {
            if (this.activity.historyPage > 0) {
                this.activity.historyPage--;
            }
        }
    }
}
