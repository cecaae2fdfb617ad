/*
 * Opens the recharge screen with the amount still to invest, then closes the buy screen's dialog.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.ui.activity.recharge.RechargeActivity;

class BuyRechargeClickListener implements View.OnClickListener {

    final BuyActivity activity;
    final String investNum;

    BuyRechargeClickListener(BuyActivity activity, String investNum) {
        this.activity = activity;
        this.investNum = investNum;
    }

    @Override
    public void onClick(View v) {
        Bundle msgBundle = new Bundle();
        // Strips grouping commas so the next screen gets plain digits; for example "1,000" becomes
        // "1000".
        msgBundle.putString("INTENT_INVEST_NUM", investNum.replace(",", ""));
        activity.startPageWithBundle(RechargeActivity.class, msgBundle);
        activity.dialog2.dismiss();
    }
}
