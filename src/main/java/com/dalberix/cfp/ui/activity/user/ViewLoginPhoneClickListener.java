/*
 * Opens EditLoginPhoneActivity from the phone-view screen on any click, whichever view was
 * clicked.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

class ViewLoginPhoneClickListener implements View.OnClickListener {
   final ViewLoginPhoneActivity activity;

   ViewLoginPhoneClickListener(ViewLoginPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.startPage(EditLoginPhoneActivity.class);
   }
}
