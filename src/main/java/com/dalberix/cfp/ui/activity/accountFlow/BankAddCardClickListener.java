/*
 * Turns each click into a dispatch scheduled on the shared CallbackDispatcher under the clicked
 * view's id, so whatever callback is registered for that id decides the action.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class BankAddCardClickListener implements View.OnClickListener{

    final BankAddCardActivity activity;

    BankAddCardClickListener(BankAddCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        CallbackDispatcher.getInstance().scheduleDispatch(view.getId());
    }
}
