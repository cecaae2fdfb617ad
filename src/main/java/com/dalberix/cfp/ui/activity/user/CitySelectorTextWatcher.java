/*
 * Filters the city list as the search text changes, and hides the hot-city section while a query
 * is typed.
 */
package com.dalberix.cfp.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

class CitySelectorTextWatcher implements TextWatcher {
   final CitySelectorActivity activity;

   CitySelectorTextWatcher(CitySelectorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      int visibility;
      // 0 and 8 are View.VISIBLE and View.GONE. Empty text shows the hot label and grid; text of
      // length 1 or more removes both from the layout.
      if(text.length() == 0) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.activity.hotLabel.setVisibility(visibility);
      this.activity.hotGridView.setVisibility(visibility);
      // Filtering runs on every change, including when the text becomes empty.
      this.activity.cityAdapter.getFilter().filter(text);
   }
}
