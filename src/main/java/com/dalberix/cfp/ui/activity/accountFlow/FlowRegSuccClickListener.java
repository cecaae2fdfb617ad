/*
 * Click listener for FlowRegSuccActivity that closes the activity on any click, whatever view it
 * is attached to.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

class FlowRegSuccClickListener implements View.OnClickListener {

    final FlowRegSuccActivity activity;

    FlowRegSuccClickListener(FlowRegSuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
