/*
 * Flips the push preference. It reads PUSH_SETTING, treating a missing value as on, and passes the
 * opposite to togglePush, so the first click on a fresh install turns push off.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;

import com.dalberix.library.util.SharedPrefsUtils;

class PushToggleClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    PushToggleClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean bool = SharedPrefsUtils.getBoolean(activity, "PUSH_SETTING", true);
        activity.togglePush(!bool);
    }
}
