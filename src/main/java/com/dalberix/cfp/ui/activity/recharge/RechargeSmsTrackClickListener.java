/*
 * Click handler that schedules a CallbackDispatcher dispatch keyed by the clicked view's id,
 * without checking which view was clicked.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class RechargeSmsTrackClickListener implements View.OnClickListener {
	final RechargeSmsVarify varify;

	RechargeSmsTrackClickListener(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void onClick(View v) {
		CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
	}
}
