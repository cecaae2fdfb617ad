/*
 * Title-bar listener for PreSetZfPwdActivity: clicking any title item finishes the activity
 * regardless of position, while long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class PreSetZfPwdTitleListener implements ItemClickListener {

    final PreSetZfPwdActivity activity;

    PreSetZfPwdTitleListener(PreSetZfPwdActivity activity) {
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
