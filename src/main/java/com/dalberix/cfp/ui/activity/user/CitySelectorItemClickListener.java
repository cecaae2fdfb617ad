/*
 * Posts the chosen city name as a TextHolder through InstanceHolder, then closes the selector. It
 * serves both the searchable city list and the hot-city grid.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.TextHolder;

class CitySelectorItemClickListener implements AdapterView.OnItemClickListener {
   final CitySelectorActivity activity;

   CitySelectorItemClickListener(CitySelectorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The AdapterView that was clicked decides which adapter supplies the name. A click from any
      // other view posts nothing.
      if(parent.equals(this.activity.cityListView)) {
         // the city list positions are offset by one against the adapter
         InstanceHolder.getInstance().post(new TextHolder((String)this.activity.cityAdapter.getItem(position - 1)));
      } else if(parent.equals(this.activity.hotGridView)) {
         InstanceHolder.getInstance().post(new TextHolder((String)this.activity.hotAdapter.getItem(position)));
      }

      // Runs for every click, including one from neither list, so the selector always closes after
      // a tap.
      this.activity.finish();
   }
}
