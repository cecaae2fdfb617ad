/*
 * Reacts to each edit of the buy amount field. It normalises the text, caps it at the account's
 * buyable amount, and writes the invested total and the expected daily interest back to
 * BuyActivity. It reads purchaseInfo and selectedCoupons from the activity, and it may rewrite the
 * field itself, moving the cursor to the end each time.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.text.Editable;

import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

class BuyAmountWatcher implements ClearEditText.ClearEditTextWatcher {

    final BuyActivity activity;

    BuyAmountWatcher(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(Editable s) {
        // Before the purchase info loads there is no cap to check against, so edits are left as
        // typed.
        if (activity.purchaseInfo == null) {
            return;
        }

        String text = s.toString();
        // An emptied field counts as zero, so the totals show zero rather than stale values.
        if (TextHelper.isEmpty(text)) {
            text = "0";
        }

        // Drops one leading zero, so "05" becomes "5"; a lone "0" stays because the length must be
        // above one.
        if (text.length() > 1 && text.charAt(0) == '0') {
            text = text.substring(1);
            activity.buyAmountEdit.setText(text);
            Editable end = activity.buyAmountEdit.getText();
            if (end != null) {
                activity.buyAmountEdit.setSelection(end.length());
            }
        }

        // Text that is not a number is ignored here, before either branch.
        double buyVal;
        try {
            buyVal = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return;
        }
        if (activity.selectedCoupons != null && activity.selectedCoupons.size() > 0) {
            // With coupons selected, the amount is capped and sumSelectedCoupons() is added to the
            // totals. A zero amount shows 0 without that addition.
            double coupon_amount = Float.parseFloat(text);
            // Example: with 1000 buyable, typing 1500 rewrites the field to "1000" and goes on
            // with 1000. The cap is cut to a whole number before use.
            if (coupon_amount > activity.purchaseInfo.account.getAbleBuyAmout()) {
                coupon_amount = activity.purchaseInfo.account.getAbleBuyAmout();
                activity.buyAmountEdit.setText("" + (int) coupon_amount);
                coupon_amount = (int) coupon_amount;
                Editable etext = activity.buyAmountEdit.getText();
                if (etext != null) {
                    // Make sure we keep cursor at end.
                    activity.buyAmountEdit.setSelection(etext.length());
                }
            }
            if (coupon_amount == 0) {
                activity.investAccountText.setText(DecimalFormatUtils.formatDecimal(coupon_amount, 2, true));
                activity.dreamDayGetText.setText(activity.formatDailyInterest(coupon_amount));
            } else {
                activity.investAccountText.setText(DecimalFormatUtils.formatDecimal(activity.sumSelectedCoupons() + coupon_amount, 2, true));
                activity.dreamDayGetText.setText(activity.formatDailyInterest(coupon_amount + activity.sumSelectedCoupons()));
            }

        } else {
            // The total text is set from the parsed value first, and the cap below then rewrites
            // the field. The interest line uses the capped value.
            try {
                activity.investAccountText.setText(DecimalFormatUtils.formatDecimal(buyVal, 2, true));
                if (buyVal > activity.purchaseInfo.account.getAbleBuyAmout()) {
                    buyVal = activity.purchaseInfo.account.getAbleBuyAmout();
                    activity.buyAmountEdit.setText("" + (int) buyVal);
                    buyVal = (int) buyVal;
                    Editable etext = activity.buyAmountEdit.getText();
                    if (etext != null) {
                        // Make sure we keep cursor at end.
                        activity.buyAmountEdit.setSelection(etext.length());
                    }
                }
            } catch (Exception e) {
                return;
            }
            activity.dreamDayGetText.setText(activity.formatDailyInterest(buyVal));
        }
    }
}
