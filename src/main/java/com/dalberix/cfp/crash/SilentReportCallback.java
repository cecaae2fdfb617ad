/*
 * Callback for CrashReporter whose finish, success and retry overrides are empty; failures fall
 * through to the base ResponseCallback.
 */
package com.dalberix.cfp.crash;

import com.dalberix.library.http.ResponseCallback;
import com.dalberix.library.http.result.ResBean;

final class SilentReportCallback extends ResponseCallback<ResBean> {

    @Override
    public void onFinish(int code) {
    }

    @Override
    public void onSuccess(int code, ResBean bean) {

    }

    @Override
    public void onRetry(int code) {
    }

}
