package com.dalberix.cfp.ui.activity.setting;

import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

/**
 * Result of the auth info request made on every resume; binds it to the rows.
 */
class AuthInfoCallback implements BaseHttpCallback.SuccessCallback<UserAuthBean> {
    final SettingsActivity activity;

    AuthInfoCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, ResBean<UserAuthBean> res) {
        if (res.isSuccess()) {
            activity.bindUserAuth(res.getT());
        }
    }
}
