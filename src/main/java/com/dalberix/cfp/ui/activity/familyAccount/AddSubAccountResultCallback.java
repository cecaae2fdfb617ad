/*
 * Success handler for the add-sub-account request. On a successful response it posts a
 * SubAccountAddedEvent, which FamilyAccountsActivity's subscriber uses to reload its config, then
 * shows the success dialog via the activity's handler.
 */
package com.dalberix.cfp.ui.activity.familyAccount;

import com.dalberix.cfp.entity.myAccount.ResSubAccountAdded;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.event.SubAccountAddedEvent;
import com.dalberix.library.http.result.ResBean;

class AddSubAccountResultCallback implements BaseHttpCallback.SuccessCallback<ResSubAccountAdded> {
	final AddSubAccountActivity activity;

	AddSubAccountResultCallback(AddSubAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int tag, ResBean<ResSubAccountAdded> response) {
		// An unsuccessful response does nothing here: there is no event and no dialog.
		if (response.isSuccess()) {
			InstanceHolder.getInstance().post(new SubAccountAddedEvent());
			activity.handler.post(new ShowAddSuccessRunnable(this));
		}
	}
}
