/*
 * Queued on the activity's handler, it shows the 设置提现密码成功 dialog; the dialog's retry action
 * finishes the screen.
 */
package com.dalberix.cfp.ui.activity.user;

class SetCashPasswordSuccessRunnable implements Runnable {
   final SetCashPasswordResultCallback parent;

   SetCashPasswordSuccessRunnable(SetCashPasswordResultCallback parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.activity.showSubmitSuccess(false, "设置提现密码成功", new SetCashPasswordDialogCallback(this));
   }
}
