/*
 * Dispatcher target for the register submit button. It validates the form and sends
 * ApiRequests.register with vcodeRequest.
 */
package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.util.ApiRequests;

class RegisterSubmitClickHandler implements ResultCallback {

    final RegisterActivity activity;

    RegisterSubmitClickHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object data) {
        // The checks short-circuit in the order mobile, password, code, so only the first error
        // shows, and each validator fills the field sent below. The password fills both password
        // arguments, and "on" is passed as given.
        if (activity.validateMobile() && activity.validatePassword() && activity.validateVcode()) {
            activity.hideKeyboard();
            ApiRequests.register(activity, activity.mobile, activity.vcodeInput, activity.password, activity.password,
                    "on", activity.vcodeRequest);
        }
    }
}
