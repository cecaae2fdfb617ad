package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.holder.LogoutHolder;
import com.dalberix.library.http.result.ResBean;

/**
 * Result of LoginActivity's bindDevice request. Only on success is LogoutHolder posted, and then
 * CfpApp logs out.
 */
class LogoutCallback implements BaseHttpCallback.SuccessCallback<String> {

    final LoginActivity activity;

    LogoutCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, ResBean<String> bean) {
        if (bean.isSuccess()) {
            InstanceHolder.getInstance().post(new LogoutHolder());
            CfpApp.getInstance().logout();
        }
    }
}
