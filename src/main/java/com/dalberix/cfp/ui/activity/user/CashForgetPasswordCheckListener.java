/*
 * Lets a dispatched result on the CashForgetPassword screen trigger its SMS code request; the data
 * argument is never read.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

class CashForgetPasswordCheckListener implements ResultCallback {
   final CashForgetPassword activity;

   CashForgetPasswordCheckListener(CashForgetPassword activity) {
      this.activity = activity;
   }

   /**
    * Only requestSmsCode() runs here.
    */
   @Override
   public void onDispatched(Object data) {
      this.activity.requestSmsCode();
   }
}
