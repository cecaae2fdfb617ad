/*
 * Lets a ResultCallback dispatch trigger SMS code submission on BankAddCardActivity; it keeps no
 * state of its own beyond the activity reference passed to the constructor.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.session.ResultCallback;

class BankAddCardReloadListener implements ResultCallback {

    final BankAddCardActivity activity;

    BankAddCardReloadListener(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onDispatched(Object obj) {
        // The dispatched argument is unused; every dispatch re-runs submitSmsCode.
        activity.submitSmsCode();
    }
}
