/*
 * Dials the contact number from string resources when the help button is tapped, passing null as
 * the second argument.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;

import com.dalberix.cfp.R;

class SinaCallPhoneListener implements View.OnClickListener {
    final com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity;

    SinaCallPhoneListener(com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callPhone(activity.getString(R.string.contract_phone),null);
    }
}
