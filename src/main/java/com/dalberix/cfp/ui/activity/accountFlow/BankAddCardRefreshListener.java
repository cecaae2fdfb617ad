package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.session.ResultCallback;

class BankAddCardRefreshListener implements ResultCallback {

    final BankAddCardActivity activity;

    BankAddCardRefreshListener(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onDispatched(Object arg) {

        // Every dispatch sends the activity to requestSmsCode; the argument is ignored.
        activity.requestSmsCode();
    }
}
