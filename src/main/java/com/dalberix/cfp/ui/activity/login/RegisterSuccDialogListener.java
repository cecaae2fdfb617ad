/*
 * Dialog item listener for the registration success page: tapping any item, at any position,
 * closes RegisterSuccActivity, while a long press does nothing.
 */
package com.dalberix.cfp.ui.activity.login;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class RegisterSuccDialogListener implements ItemClickListener {
    final RegisterSuccActivity registerSuccActivity;

    RegisterSuccDialogListener(RegisterSuccActivity registerSuccActivity) {
        this.registerSuccActivity = registerSuccActivity;
    }

    @Override
    public void onItemClick(int position, View view) {
        registerSuccActivity.finish();
    }

    @Override
    public void onItemLongClick(int position, View view) {
    }
}
