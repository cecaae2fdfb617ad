/*
 * Title bar listener for the gesture switch screen: a click at any position closes the activity
 * with finish, and long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class GestureTitleBarListener implements ItemClickListener {
    final GestureSwitchActivity activity;

    GestureTitleBarListener(GestureSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View view) {

    }
}
