/*
 * Runs on each change to the recharge amount field. It adds a "0" before a leading dot, trims
 * extra decimals, moves the cursor to the end and caps the value at the activity's maxAmount; a
 * lone "0" is cleared.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.text.Editable;

import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.TextHelper;

class AmountTextWatcher implements ClearEditText.ClearEditTextWatcher {
    final RechargeActivity activity;

    AmountTextWatcher(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public void onTextChanged(Editable txt) {
        String text = txt.toString();
        int dotIndex = text.indexOf(".");
        // Prefix a leading dot with "0" and keep at most two decimals.
        if (dotIndex == 0) {
            txt.insert(0, "0");
        } else if (dotIndex > 0 && (text.length() - dotIndex) - 1 > 2) {
            txt.delete(dotIndex + 3, dotIndex + 4);
        }
        text = txt.toString();
        if (TextHelper.isEmpty(text) || !text.equals("0")) {
            double amount;
            this.activity.amountInput.setSelection(txt.length());
            if (!TextHelper.isEmpty(text)) {
                amount = Double.parseDouble(text);
                if (amount > this.activity.maxAmount) {
                    this.activity.amountInput.setText("" + this.activity.maxAmount);
                    this.activity.showErrorWithIcon("最高充值: " + this.activity.maxAmount + "元");
                }
            }
            return;
        }
        // Reached only when the text is exactly "0", so a first keystroke of 0 leaves an empty
        // field.
        this.activity.amountInput.setText("");
    }
}
