/*
 * Click listener that hands each click to CallbackDispatcher.scheduleDispatch with the clicked
 * view's id, leaving the handling to whatever that dispatcher runs for the id.
 */
package com.dalberix.cfp.ui.activity.login;

import android.view.View;

import com.dalberix.cfp.session.CallbackDispatcher;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterClickListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        CallbackDispatcher.getInstance().scheduleDispatch(view.getId());
    }
}
