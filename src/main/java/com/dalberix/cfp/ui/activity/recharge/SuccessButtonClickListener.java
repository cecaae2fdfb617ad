/*
 * Shared click handler for the success screen's buttons: it passes the clicked view's id to
 * CallbackDispatcher.scheduleDispatch and does nothing else.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class SuccessButtonClickListener implements View.OnClickListener {
    final RechargeSuccActivity activity;

    SuccessButtonClickListener(RechargeSuccActivity rechargeSuccActivity) {
        this.activity = rechargeSuccActivity;
    }

    @Override
    public void onClick(View v) {
        CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
    }
}
