/*
 * Click handler that opens the fund income page, gated first on an active network and then on a
 * logged-in account.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.view.View;

import com.dalberix.cfp.ui.activity.fund.FundIncomeingActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.library.util.NetworkUtils;

class FundIncomingClickListener implements View.OnClickListener {
    final AccountHomeFragment fragment;

    FundIncomingClickListener(AccountHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 检查网络
        if (NetworkUtils.isActiveNetworkAvailable(fragment.activity)==false){
            fragment.showMessage("请检查您的网络");
            return;
        }

        //检查登录
        if (AccountFlowGate.checkLogin(fragment.activity)==false){
            // A failed login check ends the click quietly, without the network message shown
            // above.
            return;
        }

        fragment.startPage(FundIncomeingActivity.class);
    }
}
