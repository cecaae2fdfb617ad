package com.dalberix.cfp.ui.activity.familyAccount;

import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.callback.ItemClickListener;

/**
 * A click closes the list. A long click resets the UI helper state before opening
 * AddSubAccountActivity.
 */
class FamilyAccountsTitleBarListener implements ItemClickListener {

	final FamilyAccountsActivity activity;

	FamilyAccountsTitleBarListener(FamilyAccountsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, View view) {
		activity.finish();

	}

	@Override
	public void onItemLongClick(int position, View view) {
		CfpApp.getInstance().getUiHelper().resetState();
		activity.startPage(AddSubAccountActivity.class);
	}
}
