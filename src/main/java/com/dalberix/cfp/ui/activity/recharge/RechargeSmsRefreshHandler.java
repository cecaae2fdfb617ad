/*
 * Handler that ignores the message content and calls RechargeSmsVarify.submitCode for every
 * message it receives.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.os.Handler;
import android.os.Message;

class RechargeSmsRefreshHandler extends Handler {
	final RechargeSmsVarify varify;

	RechargeSmsRefreshHandler(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		varify.submitCode();
	}
}
