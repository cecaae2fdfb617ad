/*
 * Success callback for the SMS code request. It starts the countdown of RechargeSmsVarify only
 * when the response reports success; otherwise it does nothing.
 */
package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class RechargeSmsSendCallback implements BaseHttpCallback.SuccessCallback<String> {
	final RechargeSmsVarify varify;

	RechargeSmsSendCallback(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void onSuccess(int requestID, ResBean<String> response) {
		if (response.isSuccess()) {
			varify.startCountdown();
		}
	}
}
