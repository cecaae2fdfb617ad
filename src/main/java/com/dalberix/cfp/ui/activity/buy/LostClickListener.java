/*
 * Passes each click to the shared CallbackDispatcher, keyed by the clicked view's id. The work
 * runs in whatever callback is tied to that id.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class LostClickListener implements View.OnClickListener {
    final LostActivity activity;

    LostClickListener(LostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
    }
}
