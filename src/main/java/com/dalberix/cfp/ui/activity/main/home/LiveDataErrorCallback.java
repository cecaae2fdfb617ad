package com.dalberix.cfp.ui.activity.main.home;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

/**
 * A failed page request shows the error, stops the pull indicator and steps a load-more's page
 * back, so the next pull-up asks for the same page again. The page never drops below 1.
 */
class LiveDataErrorCallback implements BaseHttpCallback.ErrorCallback {
    final LiveFragment fragment;

    LiveDataErrorCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int reqCode, String code, Object errMsg, String errorUrl, String rawData, Throwable t) {
        fragment.getBaseActivity().showErrorMessage(code == null ? "系统繁忙，请稍后再试" : code);
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.refreshLayout.refreshFinish(1);
    }
}
