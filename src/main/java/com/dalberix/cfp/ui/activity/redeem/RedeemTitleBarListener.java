/*
 * Title bar handler for the redeem screen: a tap on any item closes the page, and long presses are
 * ignored.
 */
package com.dalberix.cfp.ui.activity.redeem;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class RedeemTitleBarListener implements ItemClickListener {
    final RedeemActivity activity;

    RedeemTitleBarListener(RedeemActivity redeemActivity) {
        activity = redeemActivity;
    }

    @Override
    public void onItemClick(int position, View v) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View v) {
    }
}
