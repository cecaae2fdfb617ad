/*
 * Asks EditLoginPhoneActivity to call the number in the R.string.contract_phone resource, passing
 * null as the second argument.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.R;

class EditLoginPhoneContractClickListener implements View.OnClickListener {
   final EditLoginPhoneActivity activity;

   EditLoginPhoneContractClickListener(EditLoginPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.callPhone(this.activity.getString(R.string.contract_phone), null);
   }
}
