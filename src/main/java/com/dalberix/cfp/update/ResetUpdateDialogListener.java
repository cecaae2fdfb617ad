/*
 * On dismissal, clears UpdateDialogHelper's shared dialog reference so no stale dialog is kept.
 */
package com.dalberix.cfp.update;

import android.content.DialogInterface;

final class ResetUpdateDialogListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    	UpdateDialogHelper.dialog = null;
    }
}
