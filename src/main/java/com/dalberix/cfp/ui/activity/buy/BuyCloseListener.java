package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

/**
 * Closes the buy screen's shared dialog when its close control is tapped.
 */
class BuyCloseListener implements View.OnClickListener {

    final BuyActivity activity;

    BuyCloseListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog2.dismiss();
    }
}
