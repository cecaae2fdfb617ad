/*
 * Title-bar listener for CitySelectorActivity. A tap goes through onBackPressed() rather than
 * finish(); a long press is ignored.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class CitySelectorTitleListener implements ItemClickListener {
   final CitySelectorActivity activity;

   CitySelectorTitleListener(CitySelectorActivity activity) {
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
