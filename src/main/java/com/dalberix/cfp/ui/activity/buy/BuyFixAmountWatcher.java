/*
 * Keeps the amount field of BuyFixActivity and its two summary texts in step with what the user
 * types. Each change is normalised, capped at buyInfo's able money, then shown as the invest value
 * and as calcInterest's result. While buyInfo is still null, every change is ignored.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.text.Editable;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

class BuyFixAmountWatcher implements ClearEditText.ClearEditTextWatcher {
    final BuyFixActivity activity;

    BuyFixAmountWatcher(BuyFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(Editable s) {
        if (activity.buyInfo != null) {
            String content = s.toString();
            if (TextHelper.isEmpty(content)) {
                content = "0";
            }
            // Only one leading zero is dropped per pass, so "05" becomes "5", and "0.5" becomes
            // ".5", which parseDouble still reads as 0.5.
            if (content.length() > 1 && content.charAt(0) == '0') {
                content = content.substring(1);
                activity.numEdit.setText(content);
                Editable editable = activity.numEdit.getText();//获得文字框的Editable对象
                if (editable != null) {
                    activity.numEdit.setSelection(editable.length());
                }
            }
            double num = Double.parseDouble(content.toString());
            if (num > activity.buyInfo.getAbleMoney()) {
                num = activity.buyInfo.getAbleMoney();
                // The field shows the cap cut to an int, but num keeps the fraction. An able money
                // of 1000.75 shows "1000" while both summaries use 1000.75.
                activity.numEdit.setText(String.valueOf((int) num));
                Editable editable = activity.numEdit.getText();//获得文字框的Editable对象
                if (editable != null) {
                    activity.numEdit.setSelection(editable.length());
                }
            }
            if (activity.investValueText != null) {
                activity.investValueText.setText(activity.getString(R.string.yiang) + DecimalFormatUtils.formatDecimal(num, 2, true));
            }
            if (activity.profitValueText != null) {
                activity.profitValueText.setText(activity.getString(R.string.yiang) + activity.calcInterest(num));
            }
        }
    }
}
