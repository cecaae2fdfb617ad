/*
 * Cancel listener for the activity's loading dialog that stops the rotation animation on the
 * spinner image; loadingImage is null until the first showLoadingDialog builds the view.
 */
package com.dalberix.cfp.ui.activity.base;

import android.content.DialogInterface;

class CancelAnimationListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    CancelAnimationListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.loadingImage != null) {
            activity.loadingImage.clearAnimation();
        }
    }
}
