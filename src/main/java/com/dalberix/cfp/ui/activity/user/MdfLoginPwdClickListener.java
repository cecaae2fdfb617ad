/*
 * Sends each click on MdfLoginPwdActivity through CallbackDispatcher, keyed by the clicked view's
 * id.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class MdfLoginPwdClickListener implements View.OnClickListener {
   final MdfLoginPwdActivity activity;

   MdfLoginPwdClickListener(MdfLoginPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      CallbackDispatcher.getInstance().scheduleDispatch(view.getId());
   }
}
