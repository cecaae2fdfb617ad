/*
 * Runs when the dispatcher fires for the submit action. Once the mobile number validates, it locks
 * the mobile field and asks the server for a verify code of type "register".
 */
package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.util.ApiRequests;

class RegisterSubmitCallback implements ResultCallback {
    final RegisterActivity registerActivity;

    RegisterSubmitCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onDispatched(Object info) {
        // 1.验证手机号码
        if (registerActivity.validateMobile()) {
            registerActivity.mobileEdit.setEnabled(false);
            registerActivity.mobileEdit.setClearIconVisible(false);
            // The error listener is attached before sending, so a failed request reaches
            // RegisterSubmitErrorCallback, which unlocks the field again.
            registerActivity.registerRequest.setErrorListener(new RegisterSubmitErrorCallback(this));
            ApiRequests.sendVerifyCode(registerActivity, registerActivity.mobile, "register", registerActivity.registerRequest);
        }
    }
}
