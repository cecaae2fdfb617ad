/*
 * Retry handler for the password-changed dialog; its only action is to finish the
 * ForgetPwdActivity held by the PwdChangeResultCallback that created it.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.RetryListener;

class PwdChangeDialogCallback implements RetryListener {
    final PwdChangeResultCallback outer;

    PwdChangeDialogCallback(PwdChangeResultCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onRetry() {
        outer.activity.finish();
    }
}
