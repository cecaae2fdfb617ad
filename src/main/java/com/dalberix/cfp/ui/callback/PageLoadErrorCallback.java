package com.dalberix.cfp.ui.callback;

import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;

/**
 * For paged lists: a failed page request shows the message BaseHttpCallback would show without an
 * error listener, lets the screen step a load-more's page back, so the next pull-up asks for the
 * same page again, and stops the pull indicator.
 */
public abstract class PageLoadErrorCallback implements BaseHttpCallback.ErrorCallback {
    private final BaseActivity activity;
    private final PullToRefreshLayout refreshLayout;

    public PageLoadErrorCallback(BaseActivity activity, PullToRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Takes back the page that the failed request advanced to.
     */
    protected abstract void stepBack();

    @Override
    public void onError(int reqCode, String code, Object errMsg, String errorUrl, String rawData, Throwable t) {
        activity.showErrorMessage(code == null ? "系统繁忙，请稍后再试" : code);
        stepBack();
        refreshLayout.refreshFinish(1);
    }
}
