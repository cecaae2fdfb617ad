package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class RegisterSendCodeCallback implements BaseHttpCallback.SuccessCallback<String> {
    final RegisterActivity registerActivity;

    RegisterSendCodeCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onSuccess(int status, ResBean<String> res) {
        // Any success response goes straight to startCountdown. The response body is never read.
        registerActivity.startCountdown();
    }
}
