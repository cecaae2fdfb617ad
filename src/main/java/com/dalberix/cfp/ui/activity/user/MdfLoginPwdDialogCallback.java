/*
 * Retry action of the login-password success dialog. It logs the success under the
 * MdfLoginPwdActivity tag, then finishes the activity it reaches through the result callback.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.RetryListener;
import com.dalberix.library.util.LogUtils;

class MdfLoginPwdDialogCallback implements RetryListener {
   final MdfLoginPwdResultCallback parent;

   MdfLoginPwdDialogCallback(MdfLoginPwdResultCallback parent) {
      this.parent = parent;
   }

   @Override
   public void onRetry() {
      LogUtils.logDebugWithTag("MdfLoginPwdActivity", "修改密码成功");
      this.parent.activity.finish();
   }
}
