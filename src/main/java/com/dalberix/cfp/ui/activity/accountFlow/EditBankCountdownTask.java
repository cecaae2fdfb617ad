/*
 * Each timer run sends countdownSeconds to the activity's countdownHandler and then decrements it;
 * starting at 60, the messages carry 60, 59, 58 and so on.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Message;

import java.util.TimerTask;

class EditBankCountdownTask extends TimerTask {

    final EditUserBankActivity activity;

    EditBankCountdownTask(EditUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = activity.countdownHandler.obtainMessage();
        message.what = activity.countdownSeconds--;
        activity.countdownHandler.sendMessage(message);
    }
}
