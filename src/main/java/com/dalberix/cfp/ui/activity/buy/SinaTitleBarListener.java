/*
 * Closes the order wait screen when the title bar item is clicked. This ends the wait without
 * waiting for a final status. Long clicks do nothing.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class SinaTitleBarListener implements ItemClickListener {
    final com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity;
    SinaTitleBarListener(com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(int position, View v) {
        activity.finish();
    }
    @Override
    public void onItemLongClick(int position, View v) {}
}
