/*
 * Runs on the add activity's handler and shows the success message with a listener whose onRetry
 * finishes that activity.
 */
package com.dalberix.cfp.ui.activity.familyAccount;

class ShowAddSuccessRunnable implements Runnable {
	final AddSubAccountResultCallback owner;

	ShowAddSuccessRunnable(AddSubAccountResultCallback tran) {
		this.owner = tran;
	}

	@Override
	public void run() {
		owner.activity.showSubmitSuccess(false, "亲情账户添加成功", new FinishAfterToastCallback(this));
	}
}
