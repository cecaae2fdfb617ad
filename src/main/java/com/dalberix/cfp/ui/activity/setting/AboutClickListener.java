/*
 * Forwards clicks on the about screen's rows to CallbackDispatcher by view id, so the callback
 * AboutActivity registered under that id handles them.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
    }
}
