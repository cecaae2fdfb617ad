/*
 * Success handler for the verify-code request: when the call succeeds it starts the
 * ForgetPwdActivity's resend countdown, and the response body is not read.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class ForgetPwdResultCallback implements BaseHttpCallback.SuccessCallback {
    final ForgetPwdActivity activity;

    ForgetPwdResultCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, ResBean resBean) {
        activity.startCountdown();
    }
}
