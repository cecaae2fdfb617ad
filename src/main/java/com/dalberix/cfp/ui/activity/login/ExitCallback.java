/*
 * Closes LoginLockActivity from a retry callback; onGestureVerified hands it to the dialog shown
 * after option 102 turns the gesture off.
 */
package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.ui.callback.RetryListener;

class ExitCallback implements RetryListener {

    final LoginLockActivity activity;

    ExitCallback(LoginLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.finish();
    }
}
