/*
 * Cancel-button handler for showConfirmDialog: it dismisses the dialog first and then calls
 * onRetry on the cancel callback; a null callback only closes the dialog.
 */
package com.dalberix.cfp.ui.activity.base;

import android.content.DialogInterface;

import com.dalberix.cfp.ui.callback.RetryListener;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final RetryListener callback;

    NegativeClickListener(BaseActivity activity, RetryListener callback) {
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
