/*
 * On dispatch, opens RedeemActivity only when AccountFlowGate.checkAuthFlow accepts the current
 * user's auth state for the activity's context. Unlike buy, no tracking event is recorded, and the
 * dispatched object is ignored.
 */
package com.dalberix.cfp.ui.activity.fund;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.redeem.RedeemActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;

class FundIncomeingRedeemClickListener implements ResultCallback {
    final FundIncomeingActivity activity;
    FundIncomeingRedeemClickListener(FundIncomeingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDispatched(Object obj) {
        if (AccountFlowGate.checkAuthFlow((BaseActivity) this.activity.context, CfpApp.getInstance().getUserManager().getUserAuth())) {
            this.activity.startPage(RedeemActivity.class);
        }
    }
}
