package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

class MdfCashPwdCheckListener implements ResultCallback {
   final MdfCashPwdActivity activity;

   MdfCashPwdCheckListener(MdfCashPwdActivity activity) {
      this.activity = activity;
   }

   /**
    * submitPasswordChange() runs only when checkPasswords() returns true. Otherwise this dispatch does
    * nothing.
    */
   @Override
   public void onDispatched(Object data) {
      if(this.activity.checkPasswords()) {
         this.activity.submitPasswordChange();
      }

   }
}
