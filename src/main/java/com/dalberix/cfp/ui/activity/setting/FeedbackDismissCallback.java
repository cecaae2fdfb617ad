/*
 * Listener handed to the confirmation shown after a successful submit. Its onRetry goes through
 * the runnable and its result callback to finish the feedback activity.
 */
package com.dalberix.cfp.ui.activity.setting;

import com.dalberix.cfp.ui.callback.RetryListener;

class FeedbackDismissCallback implements RetryListener {
    final FeedbackThanksRunnable thanksRunnable;

    FeedbackDismissCallback(FeedbackThanksRunnable thanksRunnable) {
        this.thanksRunnable = thanksRunnable;
    }

    @Override
    public void onRetry() {
        thanksRunnable.resultCallback.activity.finish();
    }
}
