/*
 * Applies a successful config response to FamilyAccountsActivity. It stores the bean, gives the
 * list a SubAccountAdapter2 when there are sub-users, and updates the views from
 * remainder_subaccount_count.
 */
package com.dalberix.cfp.ui.activity.familyAccount;

import android.view.View;

import com.dalberix.cfp.entity.myAccount.SubAccountConfigBean;
import com.dalberix.cfp.ui.adapter.SubAccountAdapter2;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class SubAccountConfigCallback implements BaseHttpCallback.SuccessCallback<SubAccountConfigBean> {
	final FamilyAccountsActivity activity;

	SubAccountConfigCallback(FamilyAccountsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int tag, ResBean<SubAccountConfigBean> response) {
		if (response.isSuccess()) {
			activity.config = response.getT();
			if (activity.config != null && activity.config.sub_user_list != null && activity.config.sub_user_list.size() > 0) {
				SubAccountAdapter2 adapter = new SubAccountAdapter2(activity, activity.config.sub_user_list);
				activity.accountList.setAdapter(adapter);
				// A remainder of 1 gives 3 - 1 = 2 in use, so the text offers 1 more.
				activity.updateViewsByCount(3 - activity.config.remainder_subaccount_count);
			} else {
				// With a null or empty user list the add button is forced visible. If config
				// exists the views still update: a remainder of 3 gives 0, which shows the default
				// coupon layout and keeps the button visible.
				activity.titleBar.getRightImageBtn().setVisibility(View.VISIBLE);
				if (activity.config != null) {
					activity.updateViewsByCount(3 - activity.config.remainder_subaccount_count);
				}
			}
		}
	}
}
