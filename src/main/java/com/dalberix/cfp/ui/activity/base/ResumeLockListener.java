/*
 * Network-state listener that opens the gesture lock screen when connectivity is lost.
 */
package com.dalberix.cfp.ui.activity.base;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.util.NetworkStateWatcher;
import com.dalberix.library.util.GestureUtils;

class ResumeLockListener implements NetworkStateWatcher.NetworkStateListener {
    final BaseActivity activity;

    ResumeLockListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean available) {
        // All four checks must pass: the network is unavailable, the gesture lock is enabled for
        // the logged-on name, a non-empty gesture is stored for it, and the app reports a
        // logged-in session.
        if (!available && GestureUtils.isGestureEnabled(activity.context, CfpApp.getInstance().getUserManager().getLogonName())
                && GestureUtils.getGesturePassword(activity.context,
                CfpApp.getInstance().getUserManager().getLogonName()).length > 0
                && CfpApp.getInstance().isLoggedIn()) {
            // 已开启手势锁
            activity.openLockScreen();
        }
    }
}
