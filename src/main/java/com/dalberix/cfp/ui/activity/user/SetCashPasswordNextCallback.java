/*
 * Opens CashPwdSMSVarifyActivity from SetCashPassword whenever a response reaches onSuccess. The
 * result is not checked with isSuccess().
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class SetCashPasswordNextCallback implements BaseHttpCallback.SuccessCallback {
   final SetCashPassword activity;

   SetCashPasswordNextCallback(SetCashPassword activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(int requestId, ResBean result) {
      this.activity.startPage(CashPwdSMSVarifyActivity.class);
   }
}
