/*
 * Sends each click through CallbackDispatcher, keyed by the clicked view id, so the work runs in
 * whatever is registered for that id.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class CashPwdSMSVerifyClickListener implements View.OnClickListener {
   final CashPwdSMSVarifyActivity activity;

   CashPwdSMSVerifyClickListener(CashPwdSMSVarifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      CallbackDispatcher.getInstance().scheduleDispatch(view.getId());
   }
}
