/*
 * Retry listener that refills the mobile field of RechargeSmsVarify from the current user's auth
 * data, read again from the CfpApp user manager on each retry.
 */
package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.callback.RetryListener;
import com.dalberix.library.util.TextHelper;

class RechargeSmsBankMobileFiller implements RetryListener {
	final RechargeSmsVarify varify;

	final UserAuthBean bean;

	RechargeSmsBankMobileFiller(RechargeSmsVarify varify,
			UserAuthBean bean) {
		this.varify = varify;
		this.bean = bean;
	}

	@Override
	public void onRetry() {
		UserAuthBean authBean = CfpApp.getInstance().getUserManager()
				.getUserAuth();
		// With no auth record or an empty bank_mobile, the field is set to empty text, so a number
		// shown earlier does not stay.
		if (authBean == null || TextHelper.isEmpty(authBean.bank_mobile)) {
			varify.mobileText.setText("");
			return;
		}
		varify.mobileText.setText(authBean.bank_mobile);
	}
}
