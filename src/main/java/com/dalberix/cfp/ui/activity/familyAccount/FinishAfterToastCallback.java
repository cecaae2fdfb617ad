/*
 * Listener handed to the success dialog: its onRetry finishes AddSubAccountActivity, reached
 * through the runnable and the result callback.
 */
package com.dalberix.cfp.ui.activity.familyAccount;

import com.dalberix.cfp.ui.callback.RetryListener;

class FinishAfterToastCallback implements RetryListener {
	final ShowAddSuccessRunnable owner;
    FinishAfterToastCallback(ShowAddSuccessRunnable tran) {
		this.owner = tran;
	}
	@Override
	public void onRetry() {
		owner.owner.activity.finish();
	}
}
