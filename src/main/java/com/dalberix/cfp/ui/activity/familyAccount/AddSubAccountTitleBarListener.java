/*
 * Title bar listener for the add screen: a click on any item, whatever its position, finishes the
 * activity, and long clicks are ignored.
 */
package com.dalberix.cfp.ui.activity.familyAccount;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class AddSubAccountTitleBarListener implements ItemClickListener {
	final AddSubAccountActivity activity ;
	AddSubAccountTitleBarListener(AddSubAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(int position, View view) {
		activity.finish();
	}

	@Override
	public void onItemLongClick(int position, View view) {
		
	}
}
