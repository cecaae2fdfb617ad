/*
 * Handles a click on the pending-recharge row. With a network and a passing login check, it hands
 * the fragment's advanceTrade, set by bindHomeData, to openAdvanceTrade. Without a network, it
 * shows the network-check message.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.view.View;

import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.library.util.NetworkUtils;

/**
 * 充值处理--跳到流程
 */
class ProcessRechargeClickListener implements View.OnClickListener {
    final AccountHomeFragment fragment;

    ProcessRechargeClickListener(AccountHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (NetworkUtils.isActiveNetworkAvailable(fragment.activity)) {
            if (AccountFlowGate.checkLogin(fragment.activity)) {
                fragment.openAdvanceTrade(fragment.advanceTrade);
            }
        } else {
            fragment.showMessage("请检查您的网络");
        }
    }
}
