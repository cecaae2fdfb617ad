/*
 * Timer task that on each run sends the activity's current countdownSeconds to countdownHandler,
 * which updates the resend button.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final BankAddCardActivity activity;

    CountdownTask(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void run() {
        Message message = activity.countdownHandler.obtainMessage();
        // Post-decrement sends the value before lowering it: 60 is sent and the field becomes 59.
        message.what = activity.countdownSeconds--;
        activity.countdownHandler.sendMessage(message);
    }
}
