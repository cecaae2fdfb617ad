/*
 * Forwards each click on the result screen to the shared CallbackDispatcher, keyed by the clicked
 * view's id.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class ResultClickListener implements View.OnClickListener {

    final DrawResultActivity activity;

    ResultClickListener(DrawResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
    }
}
