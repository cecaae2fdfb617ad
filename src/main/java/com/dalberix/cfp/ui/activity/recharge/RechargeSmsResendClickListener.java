package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

/**
 * The click only calls requestSmsCode, which sends the code request.
 */
class RechargeSmsResendClickListener implements View.OnClickListener {
	final RechargeSmsVarify varify;

	RechargeSmsResendClickListener(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void onClick(View v) {
		varify.requestSmsCode();
	}
}
