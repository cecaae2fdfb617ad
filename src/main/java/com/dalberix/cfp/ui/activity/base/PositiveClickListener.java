/*
 * Confirm-button handler for showConfirmDialog: the dialog is dismissed before the confirm
 * callback's onRetry runs, and a null callback only closes the dialog.
 */
package com.dalberix.cfp.ui.activity.base;

import android.content.DialogInterface;

import com.dalberix.cfp.ui.callback.RetryListener;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final RetryListener callback;

    PositiveClickListener(BaseActivity activity, RetryListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(callback != null) {
            callback.onRetry();
        }
    }
}
