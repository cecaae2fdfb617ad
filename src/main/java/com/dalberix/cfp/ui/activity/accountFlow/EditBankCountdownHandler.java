/*
 * Turns each countdown tick message, whose what field holds the seconds left, into updates of
 * EditUserBankActivity's resend button.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Handler;
import android.os.Message;

// 倒计时显示，结束后恢复重发按钮
class EditBankCountdownHandler extends Handler {

    final EditUserBankActivity activity;

    EditBankCountdownHandler(EditUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Values below 1 end the countdown and call stopCountdown; otherwise, e.g. what = 42, the
        // button shows 42S后重发 and stays disabled.
        if (msg.what < 1) {
            activity.smsCodeButton.setText("重发");
            activity.smsCodeButton.setEnabled(true);
            activity.mobileEdit.setEnabled(true);
            activity.mobileEdit.setClearIconVisible(true);
            activity.stopCountdown();
        } else {
            activity.smsCodeButton.setText(msg.what + "S后重发");
            activity.smsCodeButton.setEnabled(false);
        }
    }
}
