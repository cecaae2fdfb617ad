package com.dalberix.cfp.ui.activity.buy;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.recharge.RechargeActivity;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.util.AccountFlowGate;

class BuyFixDialogListener implements ItemClickListener {
    final BuyFixActivity activity;

    BuyFixDialogListener(BuyFixActivity activity) {
        this.activity = activity;
    }

    /**
     * A plain item click just closes the activity.
     */
    @Override
    public void onItemClick(int parent, View v) {
        activity.finish();
    }

    /**
     * Long click is the recharge path. It tracks the click, reads the current auth, and opens
     * RechargeActivity with the fee flag only if checkAuthFlow passes.
     */
    @Override
    public void onItemLongClick(int parent, View v) {
        CfpApp.getInstance().getUiHelper().trackRechargeBuy();
        UserAuthBean auth = CfpApp.getInstance().getUserManager().getUserAuth();
        // activity.context must be a BaseActivity, or this cast throws ClassCastException.
        if (AccountFlowGate.checkAuthFlow((BaseActivity) activity.context, auth)) {
            Bundle b = new Bundle();
            b.putBoolean("INTENT_IS_FEE", true);
            activity.startPageWithBundle(RechargeActivity.class, b);
        }
    }
}
