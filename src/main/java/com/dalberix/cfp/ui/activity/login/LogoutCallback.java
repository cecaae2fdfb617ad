package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.LogoutHolder;
import com.dalberix.library.http.result.ResBean;

/**
 * Result of the bindDevice request of LoginActivity or SettingsActivity. Only on success is
 * LogoutHolder posted, and then CfpApp logs out.
 */
public class LogoutCallback implements BaseHttpCallback.SuccessCallback<String> {

    final BaseActivity activity;

    public LogoutCallback(BaseActivity activity) {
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
