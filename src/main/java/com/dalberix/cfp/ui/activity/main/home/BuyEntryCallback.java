/*
 * Handles the home buy entry. It records a tracking event, then opens BuyActivity only if
 * AccountFlowGate.checkAuthFlow passes for the current user auth; otherwise nothing is started
 * here.
 */
package com.dalberix.cfp.ui.activity.main.home;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.buy.BuyActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;

/**
 * 购买入口
 */
class BuyEntryCallback implements ResultCallback {
    final HomeFragment fragment;

    BuyEntryCallback(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onDispatched(Object value) {
        CfpApp.getInstance().getUiHelper().trackBuyHome();
        UserAuthBean auth = CfpApp.getInstance().getUserManager().getUserAuth();
        if (AccountFlowGate.checkAuthFlow(fragment.activity, auth)) {
            fragment.startPage(BuyActivity.class);
        }
    }
}
