/*
 * Button handler that starts the update download for the stored URL and shows a waiting message
 * through the hosting BaseActivity; unlike DownloadClickListener it does not dismiss the dialog
 * itself.
 */
package com.dalberix.cfp.update;

import android.content.Context;
import android.content.DialogInterface;

import com.dalberix.cfp.ui.activity.base.BaseActivity;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final Context context;
    final String url;

    DownloadConfirmListener(final Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	UpdateDialogHelper.startDownloadService(context, url);
        ((BaseActivity) context).showError("正在下载更新,请稍等...", true);

    }
}
