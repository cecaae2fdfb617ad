/*
 * Dispatcher target for the forget-password text. LoginActivity registers it under
 * R.id.text_forget_pwd, and a dispatch opens ForgetPwdActivity; the data argument is ignored.
 */
package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.user.ForgetPwdActivity;

class ForgetPwdClickHandler implements ResultCallback {

    final LoginActivity activity;

    ForgetPwdClickHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object data) {
        activity.startPage(ForgetPwdActivity.class);
    }
}
