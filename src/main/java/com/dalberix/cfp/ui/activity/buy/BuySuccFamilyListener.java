/*
 * Click handler on the success screen that moves to FamilyAccountsActivity. It posts
 * InvestFinishEvent first, then starts the new page, then finishes the success screen so that back
 * does not return to it.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.ui.activity.familyAccount.FamilyAccountsActivity;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.event.InvestFinishEvent;

class BuySuccFamilyListener implements View.OnClickListener{
    final BuySuccActivity activity;

    BuySuccFamilyListener(BuySuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InstanceHolder.getInstance().post(new InvestFinishEvent());
        activity.startPage(FamilyAccountsActivity.class);
        activity.finish();
    }
}
