/*
 * Retry button handler for the failure screen, posting through InstanceHolder.getInstance() to any
 * InvestFinishEvent listener. The post comes before finish, and no new page is started here, so
 * the screen underneath is what the user sees next.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.event.InvestFinishEvent;

class BuyFailureRetryListener implements View.OnClickListener{
    final BuyFailureActivity activity;

    BuyFailureRetryListener(BuyFailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Posts InvestFinishEvent, then closes this screen without opening another.
        InstanceHolder.getInstance().post(new InvestFinishEvent());
        activity.finish();
    }
}
