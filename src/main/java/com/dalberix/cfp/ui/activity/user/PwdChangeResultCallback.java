/*
 * On a successful password change, shows ForgetPwdActivity's success message and passes a
 * PwdChangeDialogCallback, so the dialog's retry action finishes the activity; the response body
 * is not read.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class PwdChangeResultCallback implements BaseHttpCallback.SuccessCallback<String> {
    final ForgetPwdActivity activity;

    PwdChangeResultCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, ResBean<String> resBean) {
        activity.showSubmitSuccess(false, "密码修改成功", new PwdChangeDialogCallback(this));
    }
}
