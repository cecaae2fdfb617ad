/*
 * Opens BankListChoiceActivity from BankAddCardActivity each time it is dispatched, passing an
 * empty bundle and ignoring the dispatch argument, just as OpenBankListClickListener does.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Bundle;

import com.dalberix.cfp.session.ResultCallback;

class OpenBankListTouchListener implements ResultCallback {

    final BankAddCardActivity activity;

    OpenBankListTouchListener(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onDispatched(Object arg) {

        Bundle bundle = new Bundle();
        activity.startPageWithBundle(BankListChoiceActivity.class, bundle);
    }
}
