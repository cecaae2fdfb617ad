/*
 * Keeps the SettingsActivity it was built with and, on any click, calls its startPage with
 * GestureSwitchActivity. The clicked view itself is ignored.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;

/**
 * Gesture row of the settings page; opens GestureSwitchActivity.
 */
class GestureSwitchClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    GestureSwitchClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPage(GestureSwitchActivity.class);
    }
}
