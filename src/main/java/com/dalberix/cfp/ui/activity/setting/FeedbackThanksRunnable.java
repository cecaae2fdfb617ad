/*
 * Shows the feedback-received confirmation through the activity's showSubmitSuccess, passing a
 * FeedbackDismissCallback that closes the screen when it is triggered.
 */
package com.dalberix.cfp.ui.activity.setting;

class FeedbackThanksRunnable implements Runnable {
    final FeedbackResultCallback resultCallback;

    FeedbackThanksRunnable(FeedbackResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        resultCallback.activity.showSubmitSuccess(false, "您的意见已反馈", new FeedbackDismissCallback(this));
    }
}
