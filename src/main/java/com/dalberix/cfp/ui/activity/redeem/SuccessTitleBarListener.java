/*
 * Title bar handler for the redeem success page: a tap finishes it without posting the success
 * event, and long presses do nothing.
 */
package com.dalberix.cfp.ui.activity.redeem;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class SuccessTitleBarListener implements ItemClickListener {

    final RedeemSuccessActivity activity;

    SuccessTitleBarListener(RedeemSuccessActivity successActivity) {
        activity = successActivity;
    }
    @Override
    public void onItemClick(int position, View v) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View v) {
    }
}
