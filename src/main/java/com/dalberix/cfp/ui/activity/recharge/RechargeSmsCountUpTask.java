/*
 * Timer task that sends countdownState to timeoutHandler as the message what and then increments
 * it, so runs starting from n send n, n+1, n+2.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.os.Message;

import java.util.TimerTask;

class RechargeSmsCountUpTask extends TimerTask {
	final RechargeSmsVarify varify;

	RechargeSmsCountUpTask(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void run() {
		Message msg = varify.timeoutHandler.obtainMessage();
		msg.what = varify.countdownState++;
		varify.timeoutHandler.sendMessage(msg);
	}
}
