/*
 * Turns each countdown tick into the get-code button's label and enabled state, on the thread this
 * handler belongs to.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.os.Message;

class CashForgetPasswordCountdownHandler extends Handler {
   final CashForgetPassword activity;

   CashForgetPasswordCountdownHandler(CashForgetPassword activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      // A what of 0 or less ends the countdown: the button is re-enabled with the 重发 label and
      // stopCountdown() is called. For example, what 5 shows "5S 后重发" on a disabled button.
      if(message.what < 1) {
         this.activity.getCodeButton.setText("重发");
         this.activity.getCodeButton.setEnabled(true);
         this.activity.stopCountdown();
      } else {
         this.activity.getCodeButton.setText(message.what + "S 后重发");
         this.activity.getCodeButton.setEnabled(false);
      }

   }
}
