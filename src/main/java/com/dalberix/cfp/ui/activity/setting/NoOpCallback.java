/*
 * Dispatch target for the about screen's upgrade row. It keeps the activity reference but does
 * nothing when dispatched.
 */
package com.dalberix.cfp.ui.activity.setting;

import com.dalberix.cfp.session.ResultCallback;

class NoOpCallback implements ResultCallback {
    final AboutActivity activity;

    NoOpCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatched(Object result) {

    }
}
