/*
 * Closes the AccountChoiceActivity it was built with when any item is clicked, whatever the
 * position; long clicks are ignored because that method is empty.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class AccountChoiceCloseListener implements ItemClickListener {
    final AccountChoiceActivity activity;

    AccountChoiceCloseListener(AccountChoiceActivity activity) {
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
