/*
 * Error listener attached in AccountHomeFragment.loadHomeData. onError uses none of its arguments,
 * so the views keep whatever the last successful bind showed.
 */
package com.dalberix.cfp.ui.activity.main.home;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class RequestErrorCallback implements BaseHttpCallback.ErrorCallback {
    final AccountHomeFragment fragment;

    RequestErrorCallback(AccountHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int requestCode, String errorTag, Object errResult, String url, String errorMsg, Throwable e) {

    }
}
