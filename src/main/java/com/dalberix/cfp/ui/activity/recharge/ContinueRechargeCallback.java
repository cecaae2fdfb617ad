/*
 * Registered for the continue-recharge button on the success screen; when dispatched, it opens a
 * new recharge page and finishes the success screen.
 */
package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.session.ResultCallback;

class ContinueRechargeCallback implements ResultCallback {
    final RechargeSuccActivity activity;

    ContinueRechargeCallback(RechargeSuccActivity rechargeSuccActivity) {
        this.activity = rechargeSuccActivity;
    }

    @Override
    public void onDispatched(Object result) {
        this.activity.startPage(RechargeActivity.class);
        this.activity.finish();
    }
}
