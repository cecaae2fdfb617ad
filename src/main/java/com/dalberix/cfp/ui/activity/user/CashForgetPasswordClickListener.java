/*
 * Sends each click on the CashForgetPassword screen through the shared CallbackDispatcher, using
 * the clicked view's id as the key.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;

class CashForgetPasswordClickListener implements View.OnClickListener {
   final CashForgetPassword activity;

   CashForgetPasswordClickListener(CashForgetPassword activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(view.getId() == R.id.btn_drawset_get_vcode) {
         // The get-code button is dispatched after a delay of 350 instead of at once. Every other
         // id takes the immediate scheduleDispatch path.
         CallbackDispatcher.getInstance().scheduleDispatchWithDelay(R.id.btn_drawset_get_vcode, 350);
      } else {
         CallbackDispatcher.getInstance().scheduleDispatch(view.getId());
      }

   }
}
