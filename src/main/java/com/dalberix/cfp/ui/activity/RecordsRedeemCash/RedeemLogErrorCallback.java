package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

/**
 * A failed page request shows the error, stops the pull indicator and steps a load-more's page
 * back, so the next pull-up asks for the same page again. The page never drops below 1.
 */
class RedeemLogErrorCallback implements BaseHttpCallback.ErrorCallback {
    final RedeemLogFragment fragment;

    RedeemLogErrorCallback(RedeemLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int reqCode, String code, Object errMsg, String errorUrl, String rawData, Throwable t) {
        fragment.getBaseActivity().showErrorMessage(code == null ? "系统繁忙，请稍后再试" : code);
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.refreshLayout.refreshFinish(1);
    }
}
