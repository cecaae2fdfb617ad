/*
 * Dialog item listener for gesture setup: any item tap finishes SetGesturePwd regardless of
 * position or view, and a long press does nothing.
 */
package com.dalberix.cfp.ui.activity.login;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class SetGesturePwdDialogListener implements ItemClickListener {
    final SetGesturePwd setGesturePwd;

    SetGesturePwdDialogListener(SetGesturePwd setGesturePwd) {
        this.setGesturePwd = setGesturePwd;
    }

    @Override
    public void onItemClick(int position, View view) {
        setGesturePwd.finish();
    }

    @Override
    public void onItemLongClick(int position, View view) {

    }
}
