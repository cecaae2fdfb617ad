/*
 * Click listener that schedules a CallbackDispatcher dispatch under the clicked view's id; what
 * runs depends on which callback is registered for that id.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class RealNameRootClickListener implements View.OnClickListener {

    final RealNameActivity activity;

    RealNameRootClickListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
    }
}
