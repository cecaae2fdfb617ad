/*
 * Queued on the activity's handler. It shows the success dialog, and that dialog's retry action
 * finishes the screen.
 */
package com.dalberix.cfp.ui.activity.user;

class CashForgetPasswordSuccessRunnable implements Runnable {
   final CashForgetPasswordResultCallback parent;

   CashForgetPasswordSuccessRunnable(CashForgetPasswordResultCallback parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.activity.showSubmitSuccess(false, "提现密码设置成功", new CashForgetPasswordDialogCallback(this));
   }
}
