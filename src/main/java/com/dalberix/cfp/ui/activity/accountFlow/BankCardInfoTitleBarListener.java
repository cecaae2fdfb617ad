/*
 * Title bar handler for BankCardInfoActivity: an item click at any index or view closes the
 * activity, and long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class BankCardInfoTitleBarListener implements ItemClickListener {

    final BankCardInfoActivity activity;

    BankCardInfoTitleBarListener(BankCardInfoActivity bankCardInfoActivity) {

        this.activity = bankCardInfoActivity;
    }

    @Override
    public void onItemClick(int i, View view) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int i, View view) {
    }
}
