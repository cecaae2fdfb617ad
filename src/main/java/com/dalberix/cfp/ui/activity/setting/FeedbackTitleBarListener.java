/*
 * Maps the feedback screen's title bar to its two actions. A click goes back as if the back key
 * were pressed, and a long click submits.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class FeedbackTitleBarListener implements ItemClickListener {
    final FeedbackActivity activity;

    FeedbackTitleBarListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onItemLongClick(int position, View view) {
        // Submit only when both the content and the optional mobile number are valid
        if (activity.validateFeedback() && activity.validateMobile()) {
            activity.submitFeedback();
        }
    }
}
