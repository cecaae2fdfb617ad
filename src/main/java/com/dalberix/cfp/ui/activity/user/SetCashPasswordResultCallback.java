/*
 * Handles the set-cash-password response: on success it publishes the change and queues the
 * success dialog.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.CashPwdSetHolder;
import com.dalberix.cfp.ui.util.holder.ReqAuthHolder;
import com.dalberix.library.http.result.ResBean;

class SetCashPasswordResultCallback implements BaseHttpCallback.SuccessCallback {
   final SetCashPassword activity;

   SetCashPasswordResultCallback(SetCashPassword activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(int requestId, ResBean result) {
      // Only on success: CashPwdSetHolder and then ReqAuthHolder go out through InstanceHolder
      // before the dialog is queued on the handler. A failed result is ignored.
      if(result.isSuccess()) {
         InstanceHolder.getInstance().post(new CashPwdSetHolder());
         InstanceHolder.getInstance().post(new ReqAuthHolder());
         this.activity.handler.post(new SetCashPasswordSuccessRunnable(this));
      }

   }
}
