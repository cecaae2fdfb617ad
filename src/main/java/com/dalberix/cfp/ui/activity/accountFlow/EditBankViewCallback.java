/*
 * RetryListener for EditUserBankActivity that refreshes the real-name and current-card texts from
 * the UserAuth returned by CfpApp's user manager, which must be non-null when onRetry runs.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.callback.RetryListener;

class EditBankViewCallback implements RetryListener {

    final EditUserBankActivity activity;

    EditBankViewCallback(EditUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.realNameText.setText(CfpApp.getInstance().getUserManager().getUserAuth().name);
        activity.currentBankText.setText(CfpApp.getInstance().getUserManager().getUserAuth().bank_account);
    }
}
