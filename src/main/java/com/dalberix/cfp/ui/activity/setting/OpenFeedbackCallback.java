/*
 * Dispatch target for the about screen's feedback row. It ignores the result and starts
 * FeedbackActivity from the about activity.
 */
package com.dalberix.cfp.ui.activity.setting;

import com.dalberix.cfp.session.ResultCallback;

class OpenFeedbackCallback implements ResultCallback {
    final AboutActivity activity;

    OpenFeedbackCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object result) {
        activity.startPage(FeedbackActivity.class);
    }
}
