package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

import com.dalberix.cfp.R;

class RechargeSuccContractPhoneClickListener implements View.OnClickListener {
	final RechargeSuccActivity activity;

	RechargeSuccContractPhoneClickListener(RechargeSuccActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// On the success page, starts a call to the contract phone number from resources.
		activity.callPhone(activity.getString(R.string.contract_phone), null);
	}
}
