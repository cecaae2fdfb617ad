/*
 * Withdraw button handler. It reads the current user auth and opens DrawActivity only when
 * AccountFlowGate.checkAuthFlow accepts it. Unlike the recharge handler, it records no tracking
 * event and has no network check of its own.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.withdraw.DrawActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;

/**
 * 提现
 */
class GetCashClickListener implements View.OnClickListener {
    final AccountHomeFragment fragment;

    GetCashClickListener(AccountHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        UserAuthBean user = CfpApp.getInstance().getUserManager().getUserAuth();
        if (AccountFlowGate.checkAuthFlow(fragment.activity, user)) {
            fragment.startPage(DrawActivity.class);
        }
    }
}
