/*
 * Starts the resend countdown on EditLoginPhoneActivity when the request it is attached to
 * succeeds. The String payload of the ResBean is never read.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class EditLoginPhoneSuccessCallback implements BaseHttpCallback.SuccessCallback<String> {
   final EditLoginPhoneActivity activity;

   EditLoginPhoneSuccessCallback(EditLoginPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(int requestId, ResBean<String> result) {
      // startCountdown() runs only for a successful result.
      // Failures do nothing.
      if(result.isSuccess()) {
         this.activity.startCountdown();
      }

   }
}
