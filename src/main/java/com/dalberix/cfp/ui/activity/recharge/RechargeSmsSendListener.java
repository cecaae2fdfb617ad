/*
 * On a dispatch, checks the entered code. If checkVcode passes, it disables input and sends the
 * payment confirmation with the ticket, vcode and outTradeNo through smsCallback.
 */
package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.util.ApiRequests;

class RechargeSmsSendListener implements ResultCallback {
	final RechargeSmsVarify varify;

	RechargeSmsSendListener(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void onDispatched(Object data) {
		if (varify.checkVcode()) {
			varify.disableInput();
			// The error listener is attached before the request is sent, so a failed confirmation
			// reaches RechargeSmsErrorCallback.
			varify.smsCallback.setErrorListener(new RechargeSmsErrorCallback(varify));
			ApiRequests.confirmPayment(varify, varify.ticket, varify.vcode,
					varify.outTradeNo, varify.smsCallback);
		}
	}
}
