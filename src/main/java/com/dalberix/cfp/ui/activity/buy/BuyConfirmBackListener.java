/*
 * Ends the confirmation screen when the title bar item is clicked, without going through back
 * handling; long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class BuyConfirmBackListener implements ItemClickListener {
    final BuyConfirmActivity activity;

    BuyConfirmBackListener(BuyConfirmActivity activity) {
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
