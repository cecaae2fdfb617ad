/*
 * Click listener for the auth button that schedules a CallbackDispatcher dispatch under the
 * clicked view's id, which RealNameActivity maps to RealNameSubmitCallback.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class RealNameAuthClickListener implements View.OnClickListener {

    final RealNameActivity activity;

    RealNameAuthClickListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CallbackDispatcher.getInstance().scheduleDispatch(view.getId());
    }
}
