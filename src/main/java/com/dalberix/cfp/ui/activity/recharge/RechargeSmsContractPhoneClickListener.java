/*
 * Whenever the view is clicked, passes the contract_phone string resource to
 * RechargeSmsVarify.callPhone, with null as the second argument.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

import com.dalberix.cfp.R;

class RechargeSmsContractPhoneClickListener implements View.OnClickListener {
	final RechargeSmsVarify varify;

	RechargeSmsContractPhoneClickListener(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void onClick(View v) {
		varify.callPhone(varify.getString(R.string.contract_phone), null);
	}
}
