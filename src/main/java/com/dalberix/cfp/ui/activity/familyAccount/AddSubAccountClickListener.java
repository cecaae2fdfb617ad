/*
 * Click listener that does no work of its own: it asks CallbackDispatcher to dispatch under the
 * clicked view's id, so whatever callback is registered for that id runs.
 */
package com.dalberix.cfp.ui.activity.familyAccount;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class AddSubAccountClickListener implements View.OnClickListener {
	final AddSubAccountActivity activity ;
	AddSubAccountClickListener(AddSubAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CallbackDispatcher.getInstance().scheduleDispatch(v.getId());
	}
}
