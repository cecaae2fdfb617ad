/*
 * Handles the trade query result for RechargeSmsVarify, choosing between submitCode and
 * enableInput by the response's isSuccess flag.
 */
package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.entity.TradeDetialBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class RechargeSmsQueryCallback implements BaseHttpCallback.SuccessCallback<TradeDetialBean> {
	final RechargeSmsVarify varify;

	RechargeSmsQueryCallback(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void onSuccess(int requestID, ResBean<TradeDetialBean> response) {
		// A successful query resubmits the code. Otherwise, only enableInput runs.
		if (response.isSuccess()) {
			varify.submitCode();
		} else {
			// Re-enabling input lets the user try again after the server marks the query
			// unsuccessful.
			varify.enableInput();
		}
	}
}
