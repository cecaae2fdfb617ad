/*
 * Handles the about screen's title bar: a click at any position closes the activity with finish,
 * and long clicks are ignored.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class AboutTitleBarListener implements ItemClickListener {
    final AboutActivity activity;

    AboutTitleBarListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View view) {

    }
}
