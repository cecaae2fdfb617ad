/*
 * Positive-button handler of the call-phone dialog: it closes the dialog, dials the stored number,
 * and then runs the optional callback.
 */
package com.dalberix.cfp.ui.activity.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalberix.cfp.ui.callback.RetryListener;

class CallPhoneClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final String phone;
    final RetryListener callback;

    CallPhoneClickListener(BaseActivity activity, String phone, RetryListener callback) {
        this.activity = activity;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Hyphens are removed before the tel: URI is built, so 12-34 becomes tel:1234; ACTION_CALL
        // places the call directly and requires the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.replaceAll("-", "")));
        activity.startActivity(intent);
        // The callback runs after the call activity has been started.
        if(callback != null) {
            callback.onRetry();
        }
    }
}
