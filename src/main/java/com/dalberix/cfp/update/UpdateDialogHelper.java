/*
 * Shows the app-update prompt in one of two forms and starts the download service when the user
 * accepts. One static dialog field holds the current prompt; showing a new one dismisses the old,
 * and the dismiss listeners clear the field. Type 1 is a non-cancelable single-button dialog; type
 * 2 has confirm and cancel buttons.
 */
package com.dalberix.cfp.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.widgit.AppleDialog;

public class UpdateDialogHelper {

	/**
	 * Shared with the dismiss listeners in this package, which reset it to null.
	 */
	static AppleDialog dialog = null;

	public static void showUpdateDialog(Context context, int type,String versionInfo_,
			String updateContent_, String updateUrl_) {

		// Contexts that are not an Activity, or whose Activity is finishing, get no dialog.
		if (!isActivityAlive(context)) {
			return;
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		if (type == 1) {
			AppleDialog.Builder builder = new AppleDialog.Builder(context);
	        builder.setCancelable(false);
	        builder.setMessage(updateContent_);
	        builder.setTitleVisible(Boolean.valueOf(false));
	        builder.setPositiveButton(R.string.confirm_update, new DownloadConfirmListener(context, updateUrl_));
	        builder.setOnDismissListener(new ResetUpdateDialogListener());
	        dialog = builder.createSingleButton(false);
	        dialog.show();
		} else if (type == 2){
			AppleDialog.Builder builder = new AppleDialog.Builder(context);
			builder.setTitle(versionInfo_);
			builder.setMessage(updateContent_);
	        builder.setPositiveButton(R.string.confirm_update, new DownloadClickListener(context, updateUrl_));
	        builder.setNegativeButton(R.string.cancel, new DismissClickListener());
	        builder.setOnDismissListener(new ResetUpdateDialogOnDismiss());
	        dialog = builder.create(false);
	        dialog.show();
		}

	}

	private static boolean isActivityAlive(Context context) {
		return context instanceof Activity
				&& !((Activity) context).isFinishing();
	}

	static void startDownloadService(Context context, String url) {
		Intent intent = new Intent(context.getApplicationContext(),
				DownloadService.class);
		// The URL travels to the service under the "url" extra key.
		intent.putExtra("url", url);
		context.startService(intent);
	}

}
