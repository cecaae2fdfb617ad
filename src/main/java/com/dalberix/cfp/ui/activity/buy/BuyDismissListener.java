package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

/**
 * Closes the buy screen's shared dialog when the bound view is tapped.
 */
class BuyDismissListener implements View.OnClickListener {

    final BuyActivity activity;

    BuyDismissListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog2.dismiss();
    }
}
