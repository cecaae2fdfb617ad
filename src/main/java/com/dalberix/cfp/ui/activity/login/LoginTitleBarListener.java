/*
 * Title bar handler for LoginActivity: a plain click on any item closes the page and a long click
 * on any item opens RegisterActivity; viewId is not checked.
 */
package com.dalberix.cfp.ui.activity.login;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class LoginTitleBarListener implements ItemClickListener {

    final LoginActivity activity;

    LoginTitleBarListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int viewId, View view) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int viewId, View view) {
        activity.startPage(RegisterActivity.class);
    }
}
