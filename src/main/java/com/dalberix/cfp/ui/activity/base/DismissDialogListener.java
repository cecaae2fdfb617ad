/*
 * Negative-button handler of the call-phone dialog; it only closes the dialog it belongs to and
 * runs no callback.
 */
package com.dalberix.cfp.ui.activity.base;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
