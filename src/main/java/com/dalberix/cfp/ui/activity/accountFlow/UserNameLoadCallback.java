/*
 * Retry listener that, when invoked, fills BankAddCardActivity's real-name field with the name
 * from the current user's auth data in the app's user manager.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.callback.RetryListener;

class UserNameLoadCallback implements RetryListener {

    final BankAddCardActivity activity;

    UserNameLoadCallback(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onRetry() {
        activity.realNameText.setText(CfpApp.getInstance().getUserManager().getUserAuth().name);
    }
}
