/*
 * Shows the success dialog directly on any delivered response. Unlike the cash-password callbacks,
 * it does not check isSuccess() and does not post through a handler.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class MdfLoginPwdResultCallback implements BaseHttpCallback.SuccessCallback {
   final MdfLoginPwdActivity activity;

   MdfLoginPwdResultCallback(MdfLoginPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(int requestId, ResBean result) {
      this.activity.showSubmitSuccess(false, "修改密码成功", new MdfLoginPwdDialogCallback(this));
   }
}
