/*
 * Runs once the submit-success delay ends: it closes the activity's submitDialog and then calls
 * onRetry on the optional callback.
 */
package com.dalberix.cfp.ui.activity.base;

import com.dalberix.cfp.ui.callback.RetryListener;

class SubmitSuccessTask implements Runnable {
    final BaseActivity activity;
    final RetryListener callback;

    SubmitSuccessTask(BaseActivity activity, RetryListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The dialog is dismissed but stays in submitDialog, so the next showSubmitSuccessDelayed
        // call reuses it.
        activity.submitDialog.dismiss();
        if(callback != null) {
            callback.onRetry();
        }
    }
}
