/*
 * Retry action of the success dialog built by CashForgetPasswordSuccessRunnable. It follows
 * parent.parent back to the activity and finishes it.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.RetryListener;

class CashForgetPasswordDialogCallback implements RetryListener {
   final CashForgetPasswordSuccessRunnable parent;

   CashForgetPasswordDialogCallback(CashForgetPasswordSuccessRunnable parent) {
      this.parent = parent;
   }

   @Override
   public void onRetry() {
      this.parent.parent.activity.finish();
   }
}
