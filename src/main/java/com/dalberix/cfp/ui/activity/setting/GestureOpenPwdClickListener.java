/*
 * Set on the switch row while no gesture password is enabled. It opens SetGesturePwd with
 * INTENT_GS_OPT 100, whereas the modify row's listener passes 101 to the same screen.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.ui.activity.login.SetGesturePwd;

class GestureOpenPwdClickListener implements View.OnClickListener {
    final GestureSwitchActivity activity;

    GestureOpenPwdClickListener(GestureSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_GS_OPT", 100);
        activity.startPageWithBundle(SetGesturePwd.class, bundle);
    }
}
