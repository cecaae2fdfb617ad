/*
 * Forwards each click on the detail screen to the shared CallbackDispatcher, keyed by the clicked
 * view's id.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class DetailClickListener implements View.OnClickListener {

    final DrawDetialActivity activity;

    DetailClickListener(DrawDetialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
    }
}
