/*
 * On dispatch, opens BankListChoiceActivity from BankAddCardActivity with an empty bundle; that
 * screen posts the chosen bank as a BankHolder through InstanceHolder.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Bundle;

import com.dalberix.cfp.session.ResultCallback;

class OpenBankListClickListener implements ResultCallback {

    final BankAddCardActivity activity;

    OpenBankListClickListener(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onDispatched(Object obj) {
        Bundle bundle = new Bundle();
        activity.startPageWithBundle(BankListChoiceActivity.class, bundle);
    }

}
