/*
 * Title bar listener for the settings screen: a click at any position acts as the back key through
 * onBackPressed, and long clicks are ignored.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class SettingsTitleBarListener implements ItemClickListener {
    final SettingsActivity activity;

    SettingsTitleBarListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onItemLongClick(int position, View view) {

    }
}
