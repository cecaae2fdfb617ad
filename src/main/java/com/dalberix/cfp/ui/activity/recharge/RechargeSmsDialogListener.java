/*
 * Dialog item listener for RechargeSmsVarify. A tap on any item finishes the screen whatever its
 * position, and long taps do nothing.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class RechargeSmsDialogListener implements ItemClickListener {
	final RechargeSmsVarify varify;

	RechargeSmsDialogListener(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void onItemClick(int position, View v) {
		varify.finish();
	}

	@Override
	public void onItemLongClick(int position, View v) {
	}
}
