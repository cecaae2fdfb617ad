/*
 * Sends the title bar's item click to the buy screen's normal back handling; long clicks are
 * ignored.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class BuyBackListener implements ItemClickListener {

    final BuyActivity activity;

    BuyBackListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        activity.onBackPressed();
    }

    @Override
    public void onItemLongClick(int position, View v) {

    }
}
