/*
 * Dispatch callback that opens the CashForgetPassword screen from MdfCashPwdActivity. It does not
 * finish the current activity itself.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

class MdfCashPwdForgetListener implements ResultCallback {
   final MdfCashPwdActivity activity;

   MdfCashPwdForgetListener(MdfCashPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDispatched(Object data) {
      this.activity.startPage(CashForgetPassword.class);
   }
}
