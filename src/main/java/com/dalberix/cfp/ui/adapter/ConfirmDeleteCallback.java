/*
 * Runs when the user confirms deleting a sub-account: SubAccountAdapter2.confirmDelete registers
 * it as the confirm dialog's listener, and onRetry sends the delete request for the captured
 * account.
 */
package com.dalberix.cfp.ui.adapter;

import com.dalberix.cfp.entity.myAccount.SubAccountBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.RetryListener;
import com.dalberix.cfp.ui.util.ApiRequests;

class ConfirmDeleteCallback implements RetryListener {
    final SubAccountAdapter2 adapter;
    final SubAccountBean account;

    ConfirmDeleteCallback(SubAccountAdapter2 adapter, SubAccountBean account) {

        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onRetry() {
        // A reply is handed to DeleteResponseCallback, which keeps this object to reach the
        // adapter and account.
        ApiRequests.deleteSubAccount((BaseActivity) adapter.context, account.sub_user_id,
                new BaseHttpCallback((BaseActivity) adapter.context, new DeleteResponseCallback(this)));
    }
}
