/*
 * Title bar handler for BankListChoiceActivity that routes item clicks through onBackPressed, so
 * leaving follows the activity's back behaviour; long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class BankListTitleBarListener implements ItemClickListener {

    final BankListChoiceActivity activity;

    BankListTitleBarListener(BankListChoiceActivity bankListChoiceActivity) {

        this.activity = bankListChoiceActivity;
    }

    @Override
    public void onItemClick(int i, View view) {

        activity.onBackPressed();
    }

    @Override
    public void onItemLongClick(int i, View view) {
    }
}
