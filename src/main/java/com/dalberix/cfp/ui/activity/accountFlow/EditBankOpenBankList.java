/*
 * Dispatcher callback that opens BankListChoiceActivity from EditUserBankActivity with an empty
 * bundle, so the list starts with no arguments; the dispatched object is ignored.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Bundle;

import com.dalberix.cfp.session.ResultCallback;

class EditBankOpenBankList implements ResultCallback{

    final EditUserBankActivity activity;

    EditBankOpenBankList(EditUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object obj) {
        Bundle bundle = new Bundle();
        activity.startPageWithBundle(BankListChoiceActivity.class, bundle);
    }
}
