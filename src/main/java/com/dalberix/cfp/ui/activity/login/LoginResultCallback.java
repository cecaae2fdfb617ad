/*
 * Handles the login response for LoginActivity. On success it records the login with CfpApp and
 * saves the typed number. It opens SetGesturePwd with option 100 when no gesture is set up or when
 * LoginActivity was opened with option 101. It then closes LoginActivity and posts
 * CountHolder(10), so subscribed pages close too; unsuccessful results are ignored here.
 */
package com.dalberix.cfp.ui.activity.login;

import android.os.Bundle;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.entity.ResLogin;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.CountHolder;
import com.dalberix.library.http.result.ResBean;
import com.dalberix.library.util.GestureUtils;

class LoginResultCallback implements BaseHttpCallback.SuccessCallback<ResLogin> {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, ResBean<ResLogin> bean) {
        if (bean.isSuccess()) {
            CfpApp.getInstance().onLoginSuccess(bean.getT());
            //保存手机号
            CfpApp.getInstance().getUserManager().saveLogonName(activity, activity.mobileNumber);

            // 尚未设置手势密码或正在重置时，进入设置手势密码页面
            if (!GestureUtils.isGestureEnabled(activity, CfpApp.getInstance().getUserManager().getLogonName())
                    && GestureUtils.getGesturePassword(activity, CfpApp.getInstance().getUserManager().getLogonName()).length == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("INTENT_GS_OPT", 100);
                activity.startPageWithBundle(SetGesturePwd.class, bundle);
            } else if (activity.gestureOption == 101) {
                // Example: after five wrong gestures, LoginLockActivity opens LoginActivity with
                // 101. Even a user who has a stored gesture is then sent here to set a new one.
                Bundle bundle = new Bundle();
                bundle.putInt("INTENT_GS_OPT", 100);
                activity.startPageWithBundle(SetGesturePwd.class, bundle);
            }
            // SetGesturePwd, when needed, has already been started before this page finishes.
            activity.finish();
            // CountHolder(10) is what the loginSucc handlers wait for. It closes LoginLockActivity.
            InstanceHolder.getInstance().post(new CountHolder(10));
        }
    }
}
