/*
 * Dispatcher callback for the add button's id that ignores the dispatched object and asks
 * AddSubAccountActivity to validate and submit the name.
 */
package com.dalberix.cfp.ui.activity.familyAccount;

import com.dalberix.cfp.session.ResultCallback;

class AccountRefreshListener implements ResultCallback {
	final AddSubAccountActivity activity;

	AccountRefreshListener(AddSubAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDispatched(Object rst) {
		activity.addSubAccount();
	}
}
