/*
 * Error callback for EditLoginPhoneActivity whose onError ignores every argument, so a failure
 * routed here leaves the screen unchanged.
 */
package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class EditLoginPhoneNoopCallback implements BaseHttpCallback.ErrorCallback {
   final EditLoginPhoneActivity activity;

   EditLoginPhoneNoopCallback(EditLoginPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(int requestId, String message, Object payload, String detail, String extra, Throwable error) {
   }
}
