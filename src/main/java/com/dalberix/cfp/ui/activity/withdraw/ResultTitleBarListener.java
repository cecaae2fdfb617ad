/*
 * Title bar listener for the result screen: a tap on any item closes the activity, which then runs
 * its onDestroy cleanup; long presses do nothing.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class ResultTitleBarListener implements ItemClickListener {

    final DrawResultActivity activity;

    ResultTitleBarListener(DrawResultActivity activity){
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
