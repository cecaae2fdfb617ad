/*
 * Dialog item listener for RechargeFailedActivity. A tap on any item finishes the activity
 * whatever its position, and long taps do nothing.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class RechargeFailedDialogListener implements ItemClickListener {
	final RechargeFailedActivity activity;

	RechargeFailedDialogListener(RechargeFailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, View v) {
		activity.finish();
	}

	@Override
	public void onItemLongClick(int position, View v) {
	}
}
