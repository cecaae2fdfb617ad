/*
 * Timer task that reads the owner's countdown field on each run and sends it to countdownHandler,
 * so the button itself is changed from the handler.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Message;

import java.util.TimerTask;

class CashForgetPasswordCountdownTask extends TimerTask {
   final CashForgetPassword activity;

   CashForgetPasswordCountdownTask(CashForgetPassword activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Message message = this.activity.countdownHandler.obtainMessage();
      // send the remaining seconds, then count one down
      CashForgetPassword owner = this.activity;
      int remaining = owner.countdown;
      // With countdown at 3, the message carries 3 and the field becomes 2. The handler stops once
      // a value below 1 arrives.
      owner.countdown = remaining - 1;
      message.what = remaining;
      this.activity.countdownHandler.sendMessage(message);
   }
}
