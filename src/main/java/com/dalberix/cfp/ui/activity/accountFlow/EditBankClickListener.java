/*
 * Forwards clicks on EditUserBankActivity's views to CallbackDispatcher, scheduling a dispatch
 * keyed by the clicked view's id; the activity field is not used here.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class EditBankClickListener implements View.OnClickListener {

    final EditUserBankActivity activity;

    EditBankClickListener(EditUserBankActivity editUserBankActivity) {

        this.activity = editUserBankActivity;
    }

    @Override
    public void onClick(View view) {
        CallbackDispatcher.getInstance().scheduleDispatch(view.getId());
    }
}
