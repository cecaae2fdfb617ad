/*
 * Handles an SMS-code response: on success the returned value becomes the activity's extraCode,
 * then the layout animates and the countdown stops; an unsuccessful result changes nothing.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class SmsCodeCallback implements BaseHttpCallback.SuccessCallback<String> {

    final EditLoginPhoneActivity activity;

    SmsCodeCallback(EditLoginPhoneActivity setLoginPasswordActivity) {
        activity = setLoginPasswordActivity;
    }

    @Override
    public void onSuccess(int tag, ResBean<String> result) {
        if (result.isSuccess()) {
            activity.extraCode = result.getT().toString();
            activity.animateLayout();
            activity.stopCountdown();
        }
    }
}
