/*
 * Closes the lost screen when the title bar item is clicked; long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class LostBackListener implements ItemClickListener {

    final LostActivity activity;

    LostBackListener(LostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View v) {

    }
}
