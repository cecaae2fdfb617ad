package com.dalberix.cfp.ui.activity.recharge;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so button updates go through the countdown handler.
 */
class RechargeSmsCountDownTask extends TimerTask {
	final RechargeSmsVarify varify;

	RechargeSmsCountDownTask(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void run() {
		Message msg = varify.countdownHandler.obtainMessage();
		// Post-decrement sends the current seconds and then lowers them, e.g. 60 is sent and the
		// seconds become 59.
		msg.what = varify.countdownSeconds--;
		varify.countdownHandler.sendMessage(msg);
	}
}
