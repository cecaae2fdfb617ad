/*
 * Dismiss listener for the loading dialog that stops the spinner animation whenever the dialog
 * closes, whether through hide, cancel or onDestroy.
 */
package com.dalberix.cfp.ui.activity.base;

import android.content.DialogInterface;

class DismissAnimationListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;

    DismissAnimationListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.loadingImage != null) {
            activity.loadingImage.clearAnimation();
        }
    }
}
