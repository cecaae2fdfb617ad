/*
 * The dispatched payload is ignored, and each dispatch simply delegates to the activity given at
 * construction, so the class holds no state of its own.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

/**
 * Dispatcher handler that runs ForgetPwdActivity.submitNewPassword.
 */
class ForgetPwdSubmitCallback implements ResultCallback {
    final ForgetPwdActivity activity;

    ForgetPwdSubmitCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object o) {
        activity.submitNewPassword();
    }
}
