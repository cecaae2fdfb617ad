/*
 * Updates the verification-code button on the main thread from countdown messages whose what field
 * holds the seconds left, and restores the mobile input when the count runs out.
 */
package com.dalberix.cfp.ui.activity.login;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final RegisterActivity registerActivity;

    CountdownHandler(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Zero or below ends the countdown; for example what=5 shows "5S后重发" with the button
        // disabled.
        if (message.what < 1) {
            registerActivity.vcodeButton.setText("重发");
            registerActivity.vcodeButton.setEnabled(true);
            registerActivity.mobileEdit.setEnabled(true);
            registerActivity.mobileEdit.setClearIconVisible(true);
            registerActivity.stopCountdown();
        } else {
            registerActivity.vcodeButton.setText(message.what + "S后重发");
            registerActivity.vcodeButton.setEnabled(false);
        }
    }
}
