/*
 * Title bar callback for the capital details screen: a tap forwards to the activity's
 * onBackPressed, and a long press does nothing.
 */
package com.dalberix.cfp.ui.activity.old;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class CapitalDetailsBackListener implements ItemClickListener {
    final CapitalDetailsActivity activity;

    CapitalDetailsBackListener(CapitalDetailsActivity capitalDetailsActivity) {
        this.activity = capitalDetailsActivity;
    }

    @Override
    public void onItemClick(int position, View v) {
        this.activity.onBackPressed();
    }

    @Override
    public void onItemLongClick(int position, View v) {
    }
}
