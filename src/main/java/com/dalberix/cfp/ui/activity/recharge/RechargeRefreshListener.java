package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.session.ResultCallback;

/**
 * Runs when a dispatch arrives. It hides the keyboard before submitRecharge.
 */
class RechargeRefreshListener implements ResultCallback {
	final RechargeActivity activity;

	RechargeRefreshListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDispatched(Object data) {
		activity.hideKeyboard();
		activity.submitRecharge();
	}
}
