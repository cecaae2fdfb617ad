/*
 * On a send-code response, logs the event and starts the resend countdown on the
 * CashForgetPassword screen.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;
import com.dalberix.library.util.LogUtils;

class CashForgetPasswordSendCodeCallback implements BaseHttpCallback.SuccessCallback {
   final CashForgetPassword activity;

   CashForgetPasswordSendCodeCallback(CashForgetPassword activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(int requestId, ResBean result) {
      LogUtils.logDebugWithTag("CashForgetPassword", "设置提现密码，获取验证吗成功。");
      // isSuccess() is not checked here, so any response delivered to onSuccess starts the
      // countdown.
      this.activity.startCountdown();
   }
}
