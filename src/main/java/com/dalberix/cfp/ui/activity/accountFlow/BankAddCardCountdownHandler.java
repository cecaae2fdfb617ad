/*
 * Turns countdown messages into button state on BankAddCardActivity, where message.what carries
 * the seconds left as sent by CountdownTask.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Handler;
import android.os.Message;

class BankAddCardCountdownHandler extends Handler {

    final BankAddCardActivity activity;

    BankAddCardCountdownHandler(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Zero or below ends the countdown: what 0 re-enables the button and the mobile field and
        // calls stopCountdown, while what 5 shows the count with the button disabled.
        if (message.what < 1) {
            activity.smsCodeButton.setText("重发");
            activity.smsCodeButton.setEnabled(true);
            activity.mobileEdit.setEnabled(true);
            activity.mobileEdit.setClearIconVisible(true);
            activity.stopCountdown();
        } else {
            activity.smsCodeButton.setText(message.what + "S后重发");
            activity.smsCodeButton.setEnabled(false);
        }
    }
}
