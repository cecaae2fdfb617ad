/*
 * On click, shows a cancelable dialog with the rule text that FundIncomeingInfoCallback saved
 * under SP_BX_DESC. Nothing happens while that text is empty or absent.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.library.util.SharedPrefsUtils;
import com.dalberix.library.util.TextHelper;

class FundIncomeingRuleClickListener implements View.OnClickListener {
    final FundIncomeingActivity activity;
    FundIncomeingRuleClickListener(FundIncomeingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View ignored) {
        String desc = SharedPrefsUtils.getString(this.activity, "SP_BX_DESC");
        if (! TextHelper.isEmpty(desc)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
            View view = View.inflate(this.activity.context, R.layout.dialog_detail, null);
            builder.setView(view);
            builder.setCancelable(true);

            ((LinearLayout) view.findViewById(R.id.ll_dialog_ok)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // activity.loadingDialog is assigned by builder.show() below, before the
                    // button can be pressed, so this dismisses this same dialog.
                    FundIncomeingRuleClickListener.this.activity.loadingDialog.dismiss();
                }
            });

            ((TextView) view.findViewById(R.id.tv_dialog_desc1)).setText(desc);
            this.activity.loadingDialog = builder.show();
            // Back presses and touches outside the dialog close it too, besides the OK button.
            this.activity.loadingDialog.setCanceledOnTouchOutside(true);
        }
    }
}
