/*
 * Finishes FundFixingActivity on any item click, whatever the index or view, and ignores long
 * clicks, so it acts as a close button.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class FundFixingCloseListener implements ItemClickListener {
    final FundFixingActivity activity;
    FundFixingCloseListener(FundFixingActivity activity) {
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
