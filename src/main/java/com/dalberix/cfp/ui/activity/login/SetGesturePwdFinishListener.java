/*
 * RetryListener that finishes SetGesturePwd when called; it has the same body as
 * SetGesturePwdCancelListener.
 */
package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.ui.callback.RetryListener;

class SetGesturePwdFinishListener implements RetryListener {
    final SetGesturePwd setGesturePwd;

    SetGesturePwdFinishListener(SetGesturePwd setGesturePwd) {
        this.setGesturePwd = setGesturePwd;
    }

    @Override
    public void onRetry() {
        setGesturePwd.finish();
    }
}
