/*
 * Recomputes the withdrawal fee whenever the amount text changes and writes it into the form's fee
 * view. It parses the text into activity.amount, which DecimalInputWatcher compares with the
 * balance, and multiplies the amount by the loaded fee rate. The shown fee is kept between 2 and
 * 10.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

class FeeTextWatcher implements TextWatcher {

    final DrawActivity activity;

    FeeTextWatcher(DrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        if (TextHelper.isEmpty(str))
        {
            activity.feeText.setText("0.0");
            return;
        }
        // Text that cannot be parsed, such as ".", sets amount to 0 and leaves the fee text as it
        // was.
        try {
            activity.amount = Double.parseDouble(str);
        }
        catch (Exception e)
        {
            activity.amount = 0;
            return;
        }
        // When the loaded info says no fee is required, the fee shows "0.0" whatever the amount.
        if (activity.loadCashBean != null && activity.loadCashBean.fee_required.equals("0"))
        {
            activity.feeText.setText("0.0");
            return;
        }

        if (activity.amount > activity.balance)
        {

        }
        else
        {
            // A zero amount first shows "2", and the computed fee of 0 then falls into the minimum
            // branch below.
            if (activity.amount == 0)
            {
                activity.feeText.setText("2");
            }

            // With rate 0.005, an amount of 1000 gives 5, formatted to two places. An amount of
            // 100 gives 0.5, which is shown as the minimum "2". An amount of 5000 gives 25, which
            // is shown as 10 formatted to two places.
            activity.fee = activity.amount*activity.feeRate;
            if (activity.fee >= 2 && activity.fee <= 10)
            {
                activity.feeText.setText(""+ DecimalFormatUtils.formatDecimal(activity.fee,2,true));
            }
            else if (activity.fee > 10)
            {
                activity.feeText.setText(""+ DecimalFormatUtils.formatDecimal(10,2,true));
            }
            else if (activity.fee < 2)
            {
                activity.feeText.setText("2");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
