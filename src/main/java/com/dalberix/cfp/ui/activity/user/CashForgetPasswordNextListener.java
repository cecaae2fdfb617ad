package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

class CashForgetPasswordNextListener implements ResultCallback {
   final CashForgetPassword activity;

   CashForgetPasswordNextListener(CashForgetPassword activity) {
      this.activity = activity;
   }

   /**
    * Calls checkSdkVersion() directly, with no gotoLoginLock() check first.
    */
   @Override
   public void onDispatched(Object data) {
      this.activity.checkSdkVersion();
   }
}
