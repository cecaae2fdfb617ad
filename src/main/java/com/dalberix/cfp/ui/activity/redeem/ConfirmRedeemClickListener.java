/*
 * Starts the sub-account redemption when the confirm button is tapped, provided
 * RedeemActivity.checkInput accepts the form.
 */
package com.dalberix.cfp.ui.activity.redeem;

import android.view.View;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;

class ConfirmRedeemClickListener implements View.OnClickListener {
    final RedeemActivity activity;

    ConfirmRedeemClickListener(RedeemActivity redeemActivity) {
        activity = redeemActivity;
    }

    @Override
    public void onClick(View view) {
        if(activity.checkInput()) {
            activity.hideKeyboard();
            // checkInput must run first because it fills inputAmount from the field; the response
            // goes to RedeemResultCallback.
            ApiRequests.redeemSubAccount(activity, activity.inputAmount, activity.subUserId, new BaseHttpCallback(activity, new RedeemResultCallback(this)));
        }
    }
}
