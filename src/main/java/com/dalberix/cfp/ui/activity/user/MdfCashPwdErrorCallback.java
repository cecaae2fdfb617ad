/*
 * Shows the message of a failed request on MdfCashPwdActivity through showErrorWithIcon. The
 * request id, payload, detail, extra and throwable are unused.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class MdfCashPwdErrorCallback implements BaseHttpCallback.ErrorCallback {
   final MdfCashPwdActivity activity;

   MdfCashPwdErrorCallback(MdfCashPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(int requestId, String message, Object payload, String detail, String extra, Throwable error) {
      this.activity.showErrorWithIcon(message);
   }
}
