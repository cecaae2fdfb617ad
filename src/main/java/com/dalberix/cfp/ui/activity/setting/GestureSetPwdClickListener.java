/*
 * Set on the modify row only while a gesture password is enabled. It opens SetGesturePwd with
 * INTENT_GS_OPT 101, whereas the open row passes 100 to the same screen.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.ui.activity.login.SetGesturePwd;

class GestureSetPwdClickListener implements View.OnClickListener {
    final GestureSwitchActivity activity;

    GestureSetPwdClickListener(GestureSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_GS_OPT", 101);
        activity.startPageWithBundle(SetGesturePwd.class, bundle);
    }
}
