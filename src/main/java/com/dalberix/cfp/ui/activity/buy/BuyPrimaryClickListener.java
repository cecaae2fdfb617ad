/*
 * Starts the purchase through BuyActivity.performBuy when the bound view is tapped.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

class BuyPrimaryClickListener implements View.OnClickListener {
    BuyPrimaryClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    final BuyActivity activity;

    @Override
    public void onClick(View v) {
        activity.performBuy();
    }
}
