package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class RechargeSmsErrorCallback implements BaseHttpCallback.ErrorCallback {
	final RechargeSmsVarify varify;

	RechargeSmsErrorCallback(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void onError(int requestID, String error, Object tag,
                        String data, String code, Throwable throwable) {
		// On a failed confirmation or trade query, shows the error first and then runs enableInput.
		varify.showErrorWithIcon(error);
		varify.enableInput();
	}
}
