/*
 * Turns countdown ticks into button states on the phone-change screen: each message's what field
 * holds the seconds left, and the activity's isSmsS2 flag picks which SMS button shows them.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.os.Message;

class CountdownHandler2 extends Handler {

    final EditLoginPhoneActivity activity;

    CountdownHandler2(EditLoginPhoneActivity loginPhoneActivity) {
        activity = loginPhoneActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Zero or below means the countdown is over: the active button reads "重发" again and is
        // re-enabled, the second step also unlocks the new-phone field, and the stop is handed to
        // the activity.
        if (msg.what < 1) {
            if (activity.isSmsS2) {

                activity.getSmsS2Button.setText("重发");
                activity.getSmsS2Button.setEnabled(true);
                activity.newPhoneEdit.setEnabled(true);
                activity.newPhoneEdit.setClearIconVisible(true);
            }else {
                activity.getSmsS1Button.setText("重发");
                activity.getSmsS1Button.setEnabled(true);
            }
            activity.stopCountdown();
        } else {
            if (activity.isSmsS2) {

                activity.getSmsS2Button.setText(msg.what + "S后重发");
                activity.getSmsS2Button.setEnabled(false);
            }else {
                activity.getSmsS1Button.setText(msg.what + "S后重发");
                activity.getSmsS1Button.setEnabled(false);
            }
        }
    }
}
