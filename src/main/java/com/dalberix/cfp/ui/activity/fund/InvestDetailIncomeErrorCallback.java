package com.dalberix.cfp.ui.activity.fund;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

/**
 * A failed page request shows the error, stops the pull indicator and takes back the page that
 * loadNextPage counted, so the next pull-up asks for the same page again.
 */
class InvestDetailIncomeErrorCallback implements BaseHttpCallback.ErrorCallback {
    final InvestDetialActivity activity;

    InvestDetailIncomeErrorCallback(InvestDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int reqCode, String code, Object errMsg, String errorUrl, String rawData, Throwable t) {
        this.activity.showErrorMessage(code == null ? "系统繁忙，请稍后再试" : code);
        this.activity.page--;
        this.activity.refreshLayout.refreshFinish(1);
    }
}
