/*
 * Closes the redeem success page from its account button, first posting a RedeemSuccessHolder
 * through the InstanceHolder singleton so subscribers elsewhere can react.
 */
package com.dalberix.cfp.ui.activity.redeem;

import android.view.View;

import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.RedeemSuccessHolder;

class CheckAccountClickListener implements View.OnClickListener {
    final RedeemSuccessActivity activity;

    CheckAccountClickListener(RedeemSuccessActivity successActivity2) {
        activity = successActivity2;
    }

    @Override
    public void onClick(View view) {
        // Posts a RedeemSuccessHolder to the InstanceHolder instance before closing the page.
        InstanceHolder.getInstance().post(new RedeemSuccessHolder());
        activity.finish();
    }
}
