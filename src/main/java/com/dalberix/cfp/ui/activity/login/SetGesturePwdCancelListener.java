/*
 * RetryListener whose onRetry just finishes SetGesturePwd; it stores no gesture itself.
 */
package com.dalberix.cfp.ui.activity.login;

import com.dalberix.cfp.ui.callback.RetryListener;

class SetGesturePwdCancelListener implements RetryListener {
    final SetGesturePwd setGesturePwd;

    SetGesturePwdCancelListener(SetGesturePwd setGesturePwd) {
        this.setGesturePwd = setGesturePwd;
    }

    @Override
    public void onRetry() {
        setGesturePwd.finish();
    }
}
