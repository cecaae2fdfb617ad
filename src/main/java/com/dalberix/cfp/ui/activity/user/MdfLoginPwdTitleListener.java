/*
 * Title-bar listener for MdfLoginPwdActivity: a tap goes through onBackPressed() instead of
 * finish(), and a long press is ignored.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class MdfLoginPwdTitleListener implements ItemClickListener {
   final MdfLoginPwdActivity activity;

   MdfLoginPwdTitleListener(MdfLoginPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(int position, View view) {
      this.activity.onBackPressed();
   }

   @Override
   public void onItemLongClick(int position, View view) {
   }
}
