/*
 * Opens the account chooser on a tap, passing the purchase info's sub-user list and the currently
 * chosen account id so that screen can show which one is selected.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.ui.activity.user.AccountChoiceActivity;

class BuyAccountChoiceListener implements View.OnClickListener {

    final BuyActivity activity;

    BuyAccountChoiceListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps before the purchase info and its sub-user list have loaded do nothing.
        if (activity.purchaseInfo != null && activity.purchaseInfo.sub_user_list != null) {
            Bundle msgBundle = new Bundle();
            msgBundle.putParcelableArrayList("INTENT_LIST", activity.purchaseInfo.sub_user_list);
            msgBundle.putString("INTENT_CHOICE_ID", activity.accountId);
            activity.startPageWithBundle(AccountChoiceActivity.class, msgBundle);
        }
    }
}
