/*
 * Forwards a click on the cancel button to the builder's negativeListener, passing the dialog and
 * BUTTON_NEGATIVE, and reads that listener at click time.
 */
package com.dalberix.cfp.ui.widgit;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final AppleDialog.Builder builder;
	final AppleDialog alertDialog;

	NegativeClickListener(AppleDialog.Builder b, AppleDialog d) {
		this.builder = b;
		this.alertDialog = d;
	}

	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(alertDialog,
				DialogInterface.BUTTON_NEGATIVE);
	}
}
