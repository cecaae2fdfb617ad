/*
 * Item listener for the success screen's dialog. Any item tap finishes BuySuccActivity without
 * opening another page, and long presses have no effect.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class BuySuccDialogListener implements ItemClickListener {
    final BuySuccActivity activity;

    BuySuccDialogListener(BuySuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int parent, View v) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int parent, View v) {

    }
}
