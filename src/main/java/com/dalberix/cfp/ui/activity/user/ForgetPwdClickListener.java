/*
 * Forwards every click to CallbackDispatcher, keyed by the clicked view's id, so the action runs
 * in whatever callback was registered for that id.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class ForgetPwdClickListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdClickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CallbackDispatcher.getInstance().scheduleDispatch(view.getId());
    }
}
