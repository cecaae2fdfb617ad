/*
 * Dispatcher target for the login button. LoginActivity.onClick schedules a dispatch for
 * R.id.btn_login, and this runs attemptLogin while ignoring data.
 */
package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.session.ResultCallback;

class LoginClickHandler implements ResultCallback {

    final LoginActivity activity;

    LoginClickHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object data) {
        activity.attemptLogin();
    }
}
