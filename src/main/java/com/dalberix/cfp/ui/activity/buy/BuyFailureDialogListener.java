/*
 * Item listener for the failure screen's dialog. A tap opens BuyActivity through startPage,
 * whatever position or view is passed, and a long press does nothing.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class BuyFailureDialogListener implements ItemClickListener {
    final BuyFailureActivity activity;

    BuyFailureDialogListener(BuyFailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int parent, View v) {
        activity.startPage(BuyActivity.class);
    }

    @Override
    public void onItemLongClick(int parent, View v) {

    }
}
