/*
 * Opens the friend invitation page from the account home row when a network is active and
 * AccountFlowGate.checkLogin passes. Without a network, it shows the network-check message
 * instead.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.view.View;

import com.dalberix.cfp.ui.activity.invite.ActionFriendesActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.library.util.NetworkUtils;

/**
 * 好友投资
 */
class FriendInvestedClickListener implements View.OnClickListener {
    final AccountHomeFragment fragment;

    FriendInvestedClickListener(AccountHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (NetworkUtils.isActiveNetworkAvailable(fragment.activity)) {
            if (AccountFlowGate.checkLogin(fragment.activity)) {
                fragment.startPage(ActionFriendesActivity.class);
            }
        } else {
            fragment.showMessage("请检查您的网络");
        }
    }
}
