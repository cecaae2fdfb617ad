package com.dalberix.cfp.ui.activity.familyAccount;

import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.callback.ItemClickListener;

/**
 * A click closes the list. A long click reports the add click before opening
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
		CfpApp.getInstance().getUiHelper().trackFamilyAddClick();
		activity.startPage(AddSubAccountActivity.class);
	}
}
