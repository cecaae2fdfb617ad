/*
 * Finishes FundIncomeingActivity on any item click, whatever the index or view, and does nothing
 * on a long click, so it acts as a close button.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class FundIncomeingCloseListener implements ItemClickListener {
    final FundIncomeingActivity activity;
    FundIncomeingCloseListener(FundIncomeingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(int index, View ignored) {
        this.activity.finish();
    }
    @Override
    public void onItemLongClick(int position, View view) {
    }
}
