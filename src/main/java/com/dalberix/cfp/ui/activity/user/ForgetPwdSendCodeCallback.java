/*
 * Dispatcher handler that sends the password-reset SMS code, but only when
 * ForgetPwdActivity.checkMobile passes. It locks the mobile field and hides its clear icon before
 * the request. It also attaches a SendCodeResultCallback as the error listener, which unlocks the
 * field again if the request fails.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.util.ApiRequests;

class ForgetPwdSendCodeCallback implements ResultCallback {
    final ForgetPwdActivity activity;

    ForgetPwdSendCodeCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object o) {
        if (activity.checkMobile()) {
            activity.mobileEdit.setEnabled(false);
            activity.mobileEdit.setClearIconVisible(false);
            activity.smsCallback.setErrorListener(new SendCodeResultCallback(this));
            ApiRequests.sendVerifyCode(activity, activity.mobile, "fogetpswd", activity.smsCallback);
        }
    }
}
