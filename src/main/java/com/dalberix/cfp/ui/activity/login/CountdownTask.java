/*
 * Timer task that posts the activity's current countdown value to its countdownHandler each time
 * it runs.
 */
package com.dalberix.cfp.ui.activity.login;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final RegisterActivity registerActivity;

    CountdownTask(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void run() {
        Message msg = registerActivity.countdownHandler.obtainMessage();
        // Post-decrement sends the current value, then lowers the shared counter by one.
        msg.what = registerActivity.countdown--;
        registerActivity.countdownHandler.sendMessage(msg);
    }
}
