/*
 * Closes RegisterActivity when any dialog item is tapped, regardless of position or view; a long
 * press does nothing and leaves the activity open.
 */
package com.dalberix.cfp.ui.activity.login;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class RegisterDialogListener implements ItemClickListener {
    final RegisterActivity registerActivity;

    RegisterDialogListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onItemClick(int position, View view) {
        registerActivity.finish();
    }

    @Override
    public void onItemLongClick(int position, View view) {
    }
}
