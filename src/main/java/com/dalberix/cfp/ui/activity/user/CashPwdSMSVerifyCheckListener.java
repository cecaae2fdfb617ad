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
      if(this.activity.gotoLoginLock()) {
         this.activity.hideKeyboard();
         // The SMS code is passed on through InstanceHolder, then the page closes. Nothing happens
         // when gotoLoginLock() returns false.
         InstanceHolder.getInstance().post(new TextMessageHolder(this.activity.smsCode));
         this.activity.finish();
      }

   }
}
