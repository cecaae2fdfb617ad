/*
 * Title bar handler for EditUserBankActivity: an item click at any index finishes the activity,
 * and a long click has no effect.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class EditBankTitleBarListener implements ItemClickListener {

    final EditUserBankActivity activity;

    EditBankTitleBarListener(EditUserBankActivity editUserBankActivity) {

        this.activity = editUserBankActivity;
    }

    @Override
    public void onItemClick(int i, View view) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int i, View view) {
    }
}
