/*
 * Handles the response to the CashForgetPassword submission, publishing the change and showing the
 * success dialog.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.CashPwdSetHolder;
import com.dalberix.library.http.result.ResBean;

class CashForgetPasswordResultCallback implements BaseHttpCallback.SuccessCallback {
   final CashForgetPassword activity;

   CashForgetPasswordResultCallback(CashForgetPassword activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(int requestId, ResBean result) {
      // Only a successful result acts: a CashPwdSetHolder goes out through InstanceHolder, then
      // the dialog is queued on the activity's handler. A result that is not successful is
      // silently ignored.
      if(result.isSuccess()) {
         InstanceHolder.getInstance().post(new CashPwdSetHolder());
         this.activity.handler.post(new CashForgetPasswordSuccessRunnable(this));
      }

   }
}
