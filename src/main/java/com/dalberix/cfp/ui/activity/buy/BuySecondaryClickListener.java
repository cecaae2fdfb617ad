/*
 * Starts the purchase through BuyActivity.performBuy, the same action as the primary button.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

class BuySecondaryClickListener implements View.OnClickListener {

    BuySecondaryClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    final BuyActivity activity;

    @Override
    public void onClick(View v) {
        activity.performBuy();
    }
}
