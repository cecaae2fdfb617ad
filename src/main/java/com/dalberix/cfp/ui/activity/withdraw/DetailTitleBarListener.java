/*
 * Title bar listener for the detail screen: a tap on any title bar item closes the activity, and
 * long presses do nothing.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class DetailTitleBarListener implements ItemClickListener {

    final DrawDetialActivity activity;

    DetailTitleBarListener(DrawDetialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, View view) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int i, View view) {

    }
}
