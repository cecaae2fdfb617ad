/*
 * Timer task that posts the activity's countdown value to its countdownHandler on each tick, so
 * the handler updates the UI on the handler's thread.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final ForgetPwdActivity activity;

    CountdownTask(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message m = activity.countdownHandler.obtainMessage();
        // Postfix decrement: a countdown of 60 is sent as 60 and leaves 59 for the next tick.
        m.what = activity.countdown--;
        activity.countdownHandler.sendMessage(m);
    }
}
