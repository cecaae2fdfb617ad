/*
 * Cancel action of the gesture lock screen. It posts a GestureCancelHolder, which makes
 * SetGesturePwd.cancelSetGsPwd finish, and then closes LoginLockActivity, so both pages go.
 */
package com.dalberix.cfp.ui.activity.login;

import android.view.View;

import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.holder.GestureCancelHolder;

class CancelGesturePwdClickListener implements View.OnClickListener {

    final LoginLockActivity activity;

    CancelGesturePwdClickListener(LoginLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InstanceHolder.getInstance().post(new GestureCancelHolder());
        activity.finish();
    }
}
