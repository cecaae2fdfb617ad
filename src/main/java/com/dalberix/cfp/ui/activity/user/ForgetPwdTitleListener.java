/*
 * Title bar listener for ForgetPwdActivity: a click on any title bar item, whatever its position,
 * finishes the activity, and long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class ForgetPwdTitleListener implements ItemClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdTitleListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View v) {

    }

}
