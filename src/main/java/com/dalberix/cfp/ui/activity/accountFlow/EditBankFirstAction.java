/*
 * Links a CallbackDispatcher entry to EditUserBankActivity's first step; once registered, each
 * dispatch for its id calls into the activity.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.session.ResultCallback;

class EditBankFirstAction implements ResultCallback{

    final EditUserBankActivity activity;

    EditBankFirstAction(EditUserBankActivity activity) {
        this.activity = activity;
    }

    /**
     * The dispatched object is ignored. Only requestSmsCode runs.
     */
    @Override
    public void onDispatched(Object obj) {
        activity.requestSmsCode();
    }
}
