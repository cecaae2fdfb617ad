/*
 * Result callback for the success screen that leads to FundIncomeingActivity. The data passed to
 * onDispatched is never read, so it acts the same for any value, null included. It matches
 * BuySuccBuyListener apart from the extra CountValueHolder post and the target page.
 */
package com.dalberix.cfp.ui.activity.buy;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.fund.FundIncomeingActivity;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.event.InvestFinishEvent;
import com.dalberix.cfp.ui.holder.CountValueHolder;

class BuySuccFundListener implements ResultCallback{
    final BuySuccActivity activity;

    BuySuccFundListener(BuySuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object data) {
        // Posts the flow-end and refresh events, then opens FundIncomeingActivity and finishes.
        InstanceHolder.getInstance().post(new InvestFinishEvent());
        InstanceHolder.getInstance().post(new CountValueHolder());
        activity.startPage(FundIncomeingActivity.class);
        activity.finish();
    }
}
