/*
 * Forwards a click on the confirm button to the builder's positiveListener, passing the dialog and
 * BUTTON_POSITIVE, and reads that listener at click time.
 */
package com.dalberix.cfp.ui.widgit;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final AppleDialog.Builder builder;
	final AppleDialog alertDialog;

	PositiveClickListener(AppleDialog.Builder b, AppleDialog d) {
		this.builder = b;
		this.alertDialog = d;
	}

	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(alertDialog,
				DialogInterface.BUTTON_POSITIVE);
	}
}
