package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

/**
 * Closes the buy screen's shared dialog when its cancel control is tapped.
 */
class BuyCancelListener implements View.OnClickListener {
    final BuyActivity activity;

    BuyCancelListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog2.dismiss();
    }
}
