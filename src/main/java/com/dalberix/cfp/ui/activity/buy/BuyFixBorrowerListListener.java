/*
 * Click handler that opens FixBorrowerListActivity, passing the activity's itemId in a Bundle
 * under INTENT_ITEM_ID. itemId is read at click time, so a null is passed through as is.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.ui.activity.fund.FixBorrowerListActivity;

class BuyFixBorrowerListListener implements View.OnClickListener{
    final BuyFixActivity activity;

    BuyFixBorrowerListListener(BuyFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("INTENT_ITEM_ID", activity.itemId);
        activity.startPageWithBundle(FixBorrowerListActivity.class, b);
    }
}
