package com.dalberix.cfp.ui.activity.fund;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.buy.BuyActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;

/**
 * Each dispatch records a buy tracking event, even when the gate then refuses. BuyActivity opens
 * only when AccountFlowGate.checkAuthFlow accepts the user's auth state for the activity's
 * context. The dispatched object is unused.
 */
class FundIncomeingBuyClickListener implements ResultCallback {
    final FundIncomeingActivity activity;
    FundIncomeingBuyClickListener(FundIncomeingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDispatched(Object obj) {
        CfpApp.getInstance().getUiHelper().trackBuyFinancial();
        if (AccountFlowGate.checkAuthFlow((BaseActivity) this.activity.context, CfpApp.getInstance().getUserManager().getUserAuth())) {
            this.activity.startPage(BuyActivity.class);
        }
    }
}
