/*
 * Title-bar listener for EditLoginPhoneActivity: a tap at any position finishes the activity, and
 * a long press does nothing.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class EditLoginPhoneTitleListener implements ItemClickListener {
   final EditLoginPhoneActivity activity;

   EditLoginPhoneTitleListener(EditLoginPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(int position, View view) {
      this.activity.finish();
   }

   @Override
   public void onItemLongClick(int position, View view) {
   }
}
