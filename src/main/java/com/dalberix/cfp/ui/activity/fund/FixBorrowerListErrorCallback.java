package com.dalberix.cfp.ui.activity.fund;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

/**
 * A failed page request shows the error, stops the pull indicator and steps a load-more's page
 * back, so the next pull-up asks for the same page again. The page never drops below 1.
 */
class FixBorrowerListErrorCallback implements BaseHttpCallback.ErrorCallback {
    final FixBorrowerListActivity activity;

    FixBorrowerListErrorCallback(FixBorrowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int reqCode, String code, Object errMsg, String errorUrl, String rawData, Throwable t) {
        this.activity.showErrorMessage(code == null ? "系统繁忙，请稍后再试" : code);
        if (this.activity.pageIndex > 1) {
            this.activity.pageIndex--;
        }
        this.activity.refreshLayout.refreshFinish(1);
    }
}
