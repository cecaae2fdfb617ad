/*
 * On click, records an earnings tracking event and opens InvestDetialActivity with
 * INTENT_ORDER_TYPE set to 2 in its Bundle.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.CfpApp;

class FundIncomeingInvestClickListener implements View.OnClickListener {
    final FundIncomeingActivity activity;
    FundIncomeingInvestClickListener(FundIncomeingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View ignored) {
        CfpApp.getInstance().getUiHelper().trackEarningsFinancial();
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_ORDER_TYPE", 2);
        this.activity.startPageWithBundle(InvestDetialActivity.class, bundle);
    }
}
