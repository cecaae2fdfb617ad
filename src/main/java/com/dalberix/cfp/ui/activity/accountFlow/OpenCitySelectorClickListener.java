/*
 * On dispatch, starts CitySelectorActivity from BankAddCardActivity via startPage with no extras;
 * the dispatched object is ignored, as in OpenCitySelectorListener.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.activity.user.CitySelectorActivity;

class OpenCitySelectorClickListener implements ResultCallback {

    final BankAddCardActivity activity;

    OpenCitySelectorClickListener(BankAddCardActivity bankAddCardActivity) {

        this.activity = bankAddCardActivity;
    }

    @Override
    public void onDispatched(Object obj) {
        activity.startPage(CitySelectorActivity.class);
    }

}
