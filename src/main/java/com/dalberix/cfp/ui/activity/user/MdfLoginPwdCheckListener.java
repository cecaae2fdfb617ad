package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

class MdfLoginPwdCheckListener implements ResultCallback {
   final MdfLoginPwdActivity activity;

   MdfLoginPwdCheckListener(MdfLoginPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDispatched(Object data) {
      if(this.activity.checkPasswords()) {
         // The keyboard is hidden, then submitPasswordChange() runs, only when checkPasswords() returned
         // true.
         this.activity.hideKeyboard();
         this.activity.submitPasswordChange();
      }

   }
}
