package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

class BuyFixSecondActionListener implements View.OnClickListener{
    final BuyFixActivity activity;

    BuyFixSecondActionListener(BuyFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hands off entirely to goToConfirm, with no checks done here.
        activity.goToConfirm();
    }
}
