/*
 * Starts CitySelectorActivity from BankAddCardActivity whenever dispatched, passing no bundle and
 * ignoring the argument, the same as OpenCitySelectorClickListener.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.user.CitySelectorActivity;

class OpenCitySelectorListener implements ResultCallback {

    final BankAddCardActivity activity;

    OpenCitySelectorListener(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onDispatched(Object arg) {

        activity.startPage(CitySelectorActivity.class);
    }
}
