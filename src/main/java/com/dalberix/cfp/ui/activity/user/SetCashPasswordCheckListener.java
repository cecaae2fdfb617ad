package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

class SetCashPasswordCheckListener implements ResultCallback {
   final SetCashPassword activity;

   SetCashPasswordCheckListener(SetCashPassword activity) {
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
