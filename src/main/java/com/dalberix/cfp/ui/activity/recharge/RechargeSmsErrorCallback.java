package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class RechargeSmsErrorCallback implements BaseHttpCallback.ErrorCallback {
	final RechargeSmsSendListener sendListener;

	RechargeSmsErrorCallback(RechargeSmsSendListener sendListener) {
		this.sendListener = sendListener;
	}

	@Override
	public void onError(int requestID, String error, Object tag,
                        String data, String code, Throwable throwable) {
		// On a failed confirmation, shows the error first and then runs enableInput.
		sendListener.varify.showErrorWithIcon(error);
		sendListener.varify.enableInput();
	}
}
