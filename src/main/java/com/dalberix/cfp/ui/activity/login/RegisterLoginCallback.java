/*
 * Handles a successful login response after registration. It posts a count-10 event, records the
 * session and login name, then opens the success page with the gift text and closes the
 * registration screen.
 */
package com.dalberix.cfp.ui.activity.login;

import android.os.Bundle;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.entity.ResLogin;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.CountHolder;
import com.dalberix.library.http.result.ResBean;

class RegisterLoginCallback implements BaseHttpCallback.SuccessCallback<ResLogin> {
    final RegisterActivity registerActivity;

    RegisterLoginCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onSuccess(int status, ResBean<ResLogin> res) {
        // Count 10 is the value MainActivity.loginSucc reacts to, refetching auth and refreshing
        // its open tab.
        InstanceHolder.getInstance().post(new CountHolder(10));
        CfpApp.getInstance().onLoginSuccess(res.getT());
        // The gesture pattern is kept under the login name, as after a password login.
        CfpApp.getInstance().getUserManager().saveLogonName(registerActivity, registerActivity.mobile);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_GIFT", res.getT().gift);
        registerActivity.startPageWithBundle(RegisterSuccActivity.class, bundle);
        // Finished after the new page is started, so going back does not return to the
        // registration form.
        registerActivity.finish();
    }
}
