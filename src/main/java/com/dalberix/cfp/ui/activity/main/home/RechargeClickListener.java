/*
 * Recharge button handler. It records a tracking event, then opens RechargeActivity with an empty
 * bundle only if AccountFlowGate.checkAuthFlow passes for the current user auth.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.recharge.RechargeActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;

/**
 * 充值
 */
class RechargeClickListener implements View.OnClickListener {
    final AccountHomeFragment fragment;

    RechargeClickListener(AccountHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        CfpApp.getInstance().getUiHelper().trackRechargeAccount();
        // The tracking call runs before the gate, so it is recorded even when the gate blocks the
        // page.
        UserAuthBean user = CfpApp.getInstance().getUserManager().getUserAuth();
        if (AccountFlowGate.checkAuthFlow(fragment.activity, user)) {
            Bundle b = new Bundle();
            fragment.startPageWithBundle(RechargeActivity.class, b);
        }
    }
}
