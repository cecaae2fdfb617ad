/*
 * Title bar callback for the viewer screen: a tap calls finish directly instead of onBackPressed,
 * and a long press is ignored.
 */
package com.dalberix.cfp.ui.activity.old;

import android.view.View;

import com.dalberix.cfp.ui.callback.ItemClickListener;

class PdfViewerBackListener implements ItemClickListener {
    final PdfViewerActivity activity;

    PdfViewerBackListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public void onItemClick(int position, View v) {
        this.activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View v) {
    }
}
