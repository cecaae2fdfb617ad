/*
 * Result callback for the success screen. Once dispatched, it posts InvestFinishEvent, opens
 * BuyActivity and finishes the success screen, in that order. The dispatched data is ignored.
 */
package com.dalberix.cfp.ui.activity.buy;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.event.InvestFinishEvent;

class BuySuccBuyListener implements ResultCallback {
    final BuySuccActivity activity;

    BuySuccBuyListener(BuySuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object data) {
        InstanceHolder.getInstance().post(new InvestFinishEvent());
        activity.startPage(BuyActivity.class);
        activity.finish();
    }
}
