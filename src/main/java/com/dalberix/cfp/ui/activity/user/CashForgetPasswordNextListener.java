/*
 * Forwards a dispatched result straight to the owning CashForgetPassword's submitNewPassword();
 * the data argument is ignored.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

class CashForgetPasswordNextListener implements ResultCallback {
   final CashForgetPassword activity;

   CashForgetPasswordNextListener(CashForgetPassword activity) {
      this.activity = activity;
   }

   /**
    * Calls submitNewPassword() directly, with no requestSmsCode() check first.
    */
   @Override
   public void onDispatched(Object data) {
      this.activity.submitNewPassword();
   }
}
