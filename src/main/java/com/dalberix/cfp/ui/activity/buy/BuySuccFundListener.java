package com.dalberix.cfp.ui.activity.buy;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.fund.FundIncomeingActivity;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.event.FundIncomingEvent;
import com.dalberix.cfp.ui.util.event.FundIncomingRefreshEvent;

class BuySuccFundListener implements ResultCallback{
    final BuySuccActivity activity;

    BuySuccFundListener(BuySuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object data) {
        // Posts both fund events, then opens FundIncomeingActivity and finishes. Unlike the other
        // success actions, it posts no BuyFlowClosedEvent.
        InstanceHolder.getInstance().post(new FundIncomingEvent());
        InstanceHolder.getInstance().post(new FundIncomingRefreshEvent());
        activity.startPage(FundIncomeingActivity.class);
        activity.finish();
    }
}
