/*
 * Handles countdown ticks for the get-code button of RechargeSmsVarify; the message what is the
 * number of seconds left, shown in the button's label while the button is disabled.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.os.Handler;
import android.os.Message;

class RechargeSmsCountdownHandler extends Handler {
	final RechargeSmsVarify varify;

	RechargeSmsCountdownHandler(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// At 0 or below, the button is re-enabled with the resend label and stopCountdown is
		// called.
		if (msg.what < 1) {
			varify.getCodeButton.setText("重发");
			varify.getCodeButton.setEnabled(true);
			varify.stopCountdown();
		} else {
			varify.getCodeButton.setText(msg.what + "S后重发");
			varify.getCodeButton.setEnabled(false);
		}
	}
}
