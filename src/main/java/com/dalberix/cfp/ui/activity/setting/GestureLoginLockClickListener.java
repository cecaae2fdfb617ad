/*
 * Set on the gesture switch row while a gesture password is enabled. It opens LoginLockActivity
 * with INTENT_GS_OPT set to 102, a value distinct from the 100 and 101 the two SetGesturePwd
 * listeners pass.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.ui.activity.login.LoginLockActivity;

class GestureLoginLockClickListener implements View.OnClickListener {
    final GestureSwitchActivity activity;

    GestureLoginLockClickListener(GestureSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_GS_OPT", 102);
        activity.startPageWithBundle(LoginLockActivity.class, bundle);
    }
}
