/*
 * Opens EditUserBankActivity on any click; ViewUserBankActivity is not finished by this listener.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

class ViewUserBankClickListener implements View.OnClickListener{

    final ViewUserBankActivity activity;

    ViewUserBankClickListener(ViewUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startPage(EditUserBankActivity.class);
    }
}
