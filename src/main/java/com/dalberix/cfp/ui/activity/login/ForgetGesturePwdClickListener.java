/*
 * Forget link of the lock screen: it opens password login with option 101 through
 * openPasswordLogin, then finishes LoginLockActivity.
 */
package com.dalberix.cfp.ui.activity.login;

import android.view.View;

class ForgetGesturePwdClickListener implements View.OnClickListener {

    final LoginLockActivity activity;

    ForgetGesturePwdClickListener(LoginLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPasswordLogin();
        activity.finish();
    }
}
