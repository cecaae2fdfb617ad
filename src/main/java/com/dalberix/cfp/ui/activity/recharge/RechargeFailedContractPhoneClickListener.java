/*
 * Whenever the view is clicked, passes the contract_phone string resource to
 * RechargeFailedActivity.callPhone, with null as the second argument.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

import com.dalberix.cfp.R;

class RechargeFailedContractPhoneClickListener implements View.OnClickListener {
	final RechargeFailedActivity activity;

	RechargeFailedContractPhoneClickListener(RechargeFailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.callPhone(activity.getString(R.string.contract_phone), null);
	}
}
