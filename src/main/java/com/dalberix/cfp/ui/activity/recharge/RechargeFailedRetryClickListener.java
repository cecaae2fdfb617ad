/*
 * Retry handler that opens a new RechargeActivity and then finishes RechargeFailedActivity, so the
 * failed screen is closed behind it.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

class RechargeFailedRetryClickListener implements View.OnClickListener {
	final RechargeFailedActivity activity;

	RechargeFailedRetryClickListener(RechargeFailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startPage(RechargeActivity.class);
		activity.finish();
	}
}
