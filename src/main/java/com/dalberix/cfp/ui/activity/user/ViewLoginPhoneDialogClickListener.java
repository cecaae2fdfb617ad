/*
 * OK-button listener for the help dialog built by ViewLoginPhoneTitleListener. It dismisses the
 * dialog held in the activity's phoneDialog field.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

class ViewLoginPhoneDialogClickListener implements View.OnClickListener {
   final ViewLoginPhoneTitleListener parent;

   ViewLoginPhoneDialogClickListener(ViewLoginPhoneTitleListener parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(View view) {
      this.parent.activity.phoneDialog.dismiss();
   }
}
