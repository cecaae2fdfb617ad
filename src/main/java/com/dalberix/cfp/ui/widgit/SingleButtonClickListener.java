/*
 * Forwards a click on the single confirm button to the builder's positiveListener as
 * BUTTON_POSITIVE, the same way PositiveClickListener does.
 */
package com.dalberix.cfp.ui.widgit;

import android.content.DialogInterface;
import android.view.View;

class SingleButtonClickListener implements View.OnClickListener {
	final AppleDialog.Builder builder;
	final AppleDialog alertDialog;

	SingleButtonClickListener(AppleDialog.Builder b, AppleDialog d) {
		this.builder = b;
		this.alertDialog = d;
	}

	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(alertDialog,
				DialogInterface.BUTTON_POSITIVE);
	}
}
