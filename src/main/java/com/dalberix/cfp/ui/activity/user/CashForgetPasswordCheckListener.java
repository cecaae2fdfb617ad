package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

class CashForgetPasswordCheckListener implements ResultCallback {
   final CashForgetPassword activity;

   CashForgetPasswordCheckListener(CashForgetPassword activity) {
      this.activity = activity;
   }

   /**
    * The return value of requestSmsCode() is ignored, and nothing else follows here.
    */
   @Override
   public void onDispatched(Object data) {
      this.activity.requestSmsCode();
   }
}
