package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

/**
 * Tapping a dialog item closes the success page. Long presses are ignored.
 */
class RechargeSuccDialogListener implements ItemClickListener {
	final RechargeSuccActivity activity;

	RechargeSuccDialogListener(RechargeSuccActivity activity) {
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
