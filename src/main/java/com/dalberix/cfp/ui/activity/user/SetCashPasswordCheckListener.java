/*
 * Lets a dispatched result on SetCashPassword trigger its SMS code request; the data argument is
 * ignored.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;

class SetCashPasswordCheckListener implements ResultCallback {
   final SetCashPassword activity;

   SetCashPasswordCheckListener(SetCashPassword activity) {
      this.activity = activity;
   }

   /**
    * Only requestSmsCode() runs here.
    */
   @Override
   public void onDispatched(Object data) {
      this.activity.requestSmsCode();
   }
}
