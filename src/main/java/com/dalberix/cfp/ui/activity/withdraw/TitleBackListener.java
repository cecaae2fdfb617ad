/*
 * Title bar listener for the withdrawal form: a tap on any title bar item closes the activity, and
 * long presses are ignored.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class TitleBackListener implements ItemClickListener {

    final DrawActivity activity;

    TitleBackListener(DrawActivity activity){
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
