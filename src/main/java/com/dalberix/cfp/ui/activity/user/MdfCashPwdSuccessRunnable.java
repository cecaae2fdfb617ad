/*
 * Queued on the activity's handler, it shows the 密码修改成功 dialog; the dialog's retry action closes
 * the screen.
 */
package com.dalberix.cfp.ui.activity.user;

class MdfCashPwdSuccessRunnable implements Runnable {
   final MdfCashPwdResultCallback parent;

   MdfCashPwdSuccessRunnable(MdfCashPwdResultCallback parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.activity.showSubmitSuccess(false, "密码修改成功", new MdfCashPwdDialogCallback(this));
   }
}
