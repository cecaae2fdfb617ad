/*
 * Registered for the to-invest button on the recharge success screen; when dispatched, it only
 * finishes that screen.
 */
package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.session.ResultCallback;

class ToInvestCallback implements ResultCallback {
    final RechargeSuccActivity activity;

    ToInvestCallback(RechargeSuccActivity rechargeSuccActivity) {
        this.activity = rechargeSuccActivity;
    }

    @Override
    public void onDispatched(Object result) {
        this.activity.finish();
    }
}
