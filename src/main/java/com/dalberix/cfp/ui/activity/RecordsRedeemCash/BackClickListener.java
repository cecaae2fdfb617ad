/*
 * Closes the records activity when the title bar reports a click; long presses on the title bar do
 * nothing.
 */
package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class BackClickListener implements ItemClickListener {
    final DrawLogsActivity activity;

    BackClickListener(DrawLogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int i, View view) {

    }
}
