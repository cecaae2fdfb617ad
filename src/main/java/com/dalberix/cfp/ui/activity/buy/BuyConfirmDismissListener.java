/*
 * Click handler that dismisses the confirm screen's dialog3 while BuyConfirmActivity itself stays
 * open.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

class BuyConfirmDismissListener implements View.OnClickListener{
    final BuyConfirmActivity activity;

    BuyConfirmDismissListener(BuyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog3.dismiss();
    }
}
