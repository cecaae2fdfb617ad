/*
 * Click handler on the account home screen that opens the draw logs page when a network is
 * available and the login check passes; with no network it shows a network message instead.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.view.View;

import com.dalberix.cfp.ui.activity.RecordsRedeemCash.DrawLogsActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.library.util.NetworkUtils;

class DrawLogsClickListener implements View.OnClickListener {
    final AccountHomeFragment host;

    DrawLogsClickListener(AccountHomeFragment accountHomeFragment) {
        this.host = accountHomeFragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isActiveNetworkAvailable(host.activity)) {
            if (AccountFlowGate.checkLogin(host.activity)) {
                host.startPage(DrawLogsActivity.class);
            }
        } else {
            host.showMessage("请检查您的网络");
        }
    }
}
