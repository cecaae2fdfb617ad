/*
 * Links a CallbackDispatcher entry to EditUserBankActivity's second step, so each dispatch for its
 * registered id leads to the activity's submit step.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.session.ResultCallback;

class EditBankSecondAction implements ResultCallback{

    final EditUserBankActivity activity;

    EditBankSecondAction(EditUserBankActivity activity) {
        this.activity = activity;
    }

    /**
     * The dispatched object is ignored. Only submitSmsCode runs.
     */
    @Override
    public void onDispatched(Object obj) {
        activity.submitSmsCode();
    }
}
