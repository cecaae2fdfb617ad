package com.dalberix.cfp.ui.activity.user;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.TextMessageHolder;

class CashPwdSMSVerifyCheckListener implements ResultCallback {
   final CashPwdSMSVarifyActivity activity;

   CashPwdSMSVerifyCheckListener(CashPwdSMSVarifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDispatched(Object data) {
      if(this.activity.checkSmsCode()) {
         this.activity.hideKeyboard();
         // The SMS code is passed on through InstanceHolder, then the page closes. Nothing happens
         // when checkSmsCode() returns false.
         InstanceHolder.getInstance().post(new TextMessageHolder(this.activity.smsCode));
         this.activity.finish();
      }

   }
}
