/*
 * Stores the recharge auth response on RechargeActivity, derives the single-payment cap from it,
 * and hands its auth_info to AccountFlowGate.checkAuthFlow.
 */
package com.dalberix.cfp.ui.activity.recharge;

import com.dalberix.cfp.entity.purchase.ResRechargeAuth;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.library.http.result.ResBean;

class RechargeAuthCallback implements BaseHttpCallback.SuccessCallback<ResRechargeAuth> {
	final RechargeActivity activity;

	RechargeAuthCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestID, ResBean<ResRechargeAuth> response) {
		activity.rechargeAuth = response.getT();
		// Reads through the rechargeAuth assigned on the line above, so this line must stay after
		// that assignment; the int cast narrows the once limit into maxAmount.
		activity.maxAmount = (int) activity.rechargeAuth.bank_limit.once;
		AccountFlowGate.checkAuthFlow(activity, activity.rechargeAuth.auth_info);
	}
}
