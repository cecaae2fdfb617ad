/*
 * Timer task that feeds the activity's countdown to its handler, so the button updates run on the
 * handler's thread rather than on the Timer thread.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {

    final EditLoginPhoneActivity activity;

    CountdownTask2(EditLoginPhoneActivity setLoginPasswordActivity) {
        activity = setLoginPasswordActivity;
    }

    @Override
    public void run() {
        Message message = activity.countdownHandler.obtainMessage();
        // Post-decrement: the message carries the value before it drops, so a countdown of 60
        // sends 60, then 59, and so on down to 0.
        message.what = activity.countdown--;
        activity.countdownHandler.sendMessage(message);
    }
}
