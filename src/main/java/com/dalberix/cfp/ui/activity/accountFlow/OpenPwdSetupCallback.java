/*
 * Retry action of the bind-success dialog: it reaches BankAddCardActivity through the task and its
 * owning callback, opens PreSetZfPwdActivity and then finishes the bank screen.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.ui.callback.RetryListener;

class OpenPwdSetupCallback implements RetryListener {

    final ShowBindSuccessTask task;

    OpenPwdSetupCallback(ShowBindSuccessTask showBindSuccessTask) {

        this.task = showBindSuccessTask;
    }

    @Override
    public void onRetry() {
        task.owner.activity.startPage(PreSetZfPwdActivity.class);
        task.owner.activity.finish();
    }
}
