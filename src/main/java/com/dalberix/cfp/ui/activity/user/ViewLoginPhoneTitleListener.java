/*
 * Title-bar listener for ViewLoginPhoneActivity. A tap finishes the screen, and a long press opens
 * a help dialog with the change_phone_help text. The dialog is stored on the activity so that
 * ViewLoginPhoneDialogClickListener can dismiss it later.
 */
package com.dalberix.cfp.ui.activity.user;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.callback.ItemClickListener;

class ViewLoginPhoneTitleListener implements ItemClickListener {
   final ViewLoginPhoneActivity activity;

   ViewLoginPhoneTitleListener(ViewLoginPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(int position, View view) {
      this.activity.finish();
   }

   @Override
   public void onItemLongClick(int position, View view) {
      String helpText = this.activity.getString(R.string.change_phone_help);
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
      // The dialog_detail layout is inflated without a parent, so the dialog holds it, and its OK
      // row and description are wired below.
      View dialogView = View.inflate(this.activity.context, R.layout.dialog_detail, (ViewGroup)null);
      builder.setView(dialogView);
      builder.setCancelable(true);
      ((LinearLayout)dialogView.findViewById(R.id.ll_dialog_ok)).setOnClickListener(new ViewLoginPhoneDialogClickListener(this));
      ((TextView)dialogView.findViewById(R.id.tv_dialog_desc1)).setText(helpText);
      // phoneDialog is set here. The OK listener reads it, which is safe because the listener can
      // only fire once the dialog is showing.
      this.activity.phoneDialog = builder.show();
      // Together with setCancelable(true), which allows back, tapping outside the dialog also
      // cancels it.
      this.activity.phoneDialog.setCanceledOnTouchOutside(true);
   }
}
