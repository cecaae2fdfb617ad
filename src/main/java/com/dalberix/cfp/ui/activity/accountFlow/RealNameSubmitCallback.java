/*
 * Dispatcher callback for the auth button that validates the form and, if it passes, hides the
 * keyboard and sends the name and ID number.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.session.ResultCallback;
import com.dalberix.cfp.ui.util.ApiRequests;

class RealNameSubmitCallback implements ResultCallback {

    final RealNameActivity activity;

    RealNameSubmitCallback(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object obj) {

        // The && short-circuits, so a blank name skips the ID check and only one error message
        // shows at a time.
        if (activity.validateName() && activity.validateCardNo()) {
            activity.hideKeyboard();
            ApiRequests.submitRealNameAuth(activity, activity.userName, activity.cardNo, activity.requestHelper);
        }
    }
}
