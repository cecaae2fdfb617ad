/*
 * Retry action of the success dialog from MdfCashPwdSuccessRunnable. It reaches the activity
 * through parent.parent and finishes it.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.RetryListener;

class MdfCashPwdDialogCallback implements RetryListener {
   final MdfCashPwdSuccessRunnable parent;

   MdfCashPwdDialogCallback(MdfCashPwdSuccessRunnable parent) {
      this.parent = parent;
   }

   @Override
   public void onRetry() {
      this.parent.parent.activity.finish();
   }
}
