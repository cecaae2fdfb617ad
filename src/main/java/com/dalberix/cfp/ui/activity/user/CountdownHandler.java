/*
 * Turns countdown messages into button state on the ForgetPwdActivity; msg.what carries the
 * seconds left, which are shown on the code button while it stays disabled.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final ForgetPwdActivity activity;

    CountdownHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A value of 0 or less ends the countdown: the button is re-enabled with its resend label,
        // the mobile field unlocks and stopCountdown is called.
        if (msg.what < 1) {
            activity.getCodeButton.setText("重发");
            activity.getCodeButton.setEnabled(true);
            activity.mobileEdit.setEnabled(true);
            activity.mobileEdit.setClearIconVisible(true);
            activity.stopCountdown();
        } else {
            activity.getCodeButton.setText(msg.what + "S后重发");
            activity.getCodeButton.setEnabled(false);
        }
    }
}
