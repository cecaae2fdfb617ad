/*
 * Item-click listener that finishes the given CapitalDetailsActivity2 on any click, whatever the
 * tag or view; long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class CapitalDetailsCallback implements ItemClickListener {
    final CapitalDetailsActivity2 activity;

    CapitalDetailsCallback(CapitalDetailsActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(int tag, View v) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int type, View view) {

    }
}
