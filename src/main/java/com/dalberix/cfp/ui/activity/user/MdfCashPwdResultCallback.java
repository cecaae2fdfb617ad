/*
 * Handles the cash-password change response. Success defers the dialog to the activity's handler,
 * and failure maps the result code to a fixed message.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class MdfCashPwdResultCallback implements BaseHttpCallback.SuccessCallback<String> {
   final MdfCashPwdActivity activity;

   MdfCashPwdResultCallback(MdfCashPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(int requestId, ResBean<String> result) {
      if(result.isSuccess()) {
         this.activity.handler.post(new MdfCashPwdSuccessRunnable(this));
      } else {
         int code = result.getCode();
         // 10016 shows the wrong-original-password text, 10023 the same-as-login-password text and
         // 10022 the change-failed text. Any other failure code shows the busy, try-again text.
         if(code == 10016) {
            this.activity.showErrorMessage("原密码错误，请重试");
         } else if(code == 10023) {
            this.activity.showErrorMessage("提现密码和登录密码不能一样");
         } else if(code == 10022) {
            this.activity.showErrorMessage("修改密码失败");
         } else {
            this.activity.showErrorMessage("系统繁忙，请重试");
         }
      }

   }
}
