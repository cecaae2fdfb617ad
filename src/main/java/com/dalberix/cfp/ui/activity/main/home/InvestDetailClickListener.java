/*
 * Click handler on the account home screen that opens the invest detail page with
 * INTENT_ORDER_TYPE set to 1 when the login check passes.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.fund.InvestDetialActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;

class InvestDetailClickListener implements View.OnClickListener {
    final AccountHomeFragment host;

    InvestDetailClickListener(AccountHomeFragment accountHomeFragment) {
        this.host = accountHomeFragment;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the login check, so it is recorded on every click, even when no
        // page opens.
        CfpApp.getInstance().getUiHelper().trackEarningsAccount();
        if (AccountFlowGate.checkLogin((BaseActivity) host.getActivity())) {
            Bundle data = new Bundle();
            data.putInt("INTENT_ORDER_TYPE", 1);
            host.startPageWithBundle(InvestDetialActivity.class, data);
        }
    }
}
