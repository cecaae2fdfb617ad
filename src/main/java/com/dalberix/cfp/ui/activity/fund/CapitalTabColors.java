/*
 * Tab colorizer that paints every sliding-tab indicator white and every divider in the activity's
 * white_trans_30 color, whatever the position.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.graphics.Color;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.view.SlidingTabLayout;

class CapitalTabColors implements SlidingTabLayout.TabColorizer {
    final CapitalDetailsActivity2 activity;

    CapitalTabColors(CapitalDetailsActivity2 activity){
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return Color.WHITE;
    }

    @Override
    public int getDividerColor(int position) {
        return activity.getResources().getColor(R.color.white_trans_30);
    }
}
