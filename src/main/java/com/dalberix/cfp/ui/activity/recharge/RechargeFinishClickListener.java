/*
 * Schedules a dispatch keyed by the view id through the CallbackDispatcher singleton, but only for
 * the btn_recharge_finish view; clicks on any other view do nothing.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

import com.dalberix.cfp.R;
import com.dalberix.cfp.session.CallbackDispatcher;

class RechargeFinishClickListener implements View.OnClickListener {
	final RechargeActivity activity;

	RechargeFinishClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_recharge_finish) {
			CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
		}
	}
}
