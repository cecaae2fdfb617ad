/*
 * Click handler on BuyFixActivity whose only action is calling the activity's hideKeyboard, with
 * no navigation.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

class BuyFixFirstActionListener implements View.OnClickListener{
    final BuyFixActivity activity;

    BuyFixFirstActionListener(BuyFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
