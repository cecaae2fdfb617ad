/*
 * Checks and reshapes the redeem amount as the user types, then shows the seven-day profit the
 * redemption would give up. It reads RedeemActivity's shared fields (redeemBean, subUserId,
 * availableAmount, couponList, couponAmount, selectedAccount), so it does nothing until
 * RedeemInfoCallback has filled redeemBean. On each change it blocks typing when a sub-account
 * must be chosen first, fixes the decimal point, caps the amount at availableAmount by rewriting
 * the field, and passes the formatted profit to showProfit. couponAmount only counts when
 * couponList is non-empty.
 */
package com.dalberix.cfp.ui.activity.redeem;

import android.text.Editable;

import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.TextHelper;

class AmountTextWatcher implements ClearEditText.ClearEditTextWatcher {

    final RedeemActivity activity;

    AmountTextWatcher(RedeemActivity redeemActivity) {
        activity = redeemActivity;
    }


    @Override
    public void onTextChanged(Editable s) {
        // Before the redeem info loads there is nothing to cap against, so input is left as typed.
        if(activity.redeemBean == null) {
            return;
        }
        // Sub-accounts are offered but none is chosen, so the field is emptied; checkInput shows
        // the matching error on confirm.
        if (TextHelper.isEmpty(activity.subUserId) && activity.redeemBean != null && activity.redeemBean.sub_user_list != null && activity.redeemBean.sub_user_list.size() > 0) {
            s.clear();
            return;
        }

        String inputVal = s.toString();
        // inputVal keeps the text from before the two edits below, and that is what gets parsed.
        int pIndex = inputVal.indexOf(".");
        // A leading point gets a zero, so ".5" becomes "0.5"; a third decimal digit is removed, so
        // "12.345" (pIndex 2) loses index 5 and becomes "12.34".
        if(pIndex == 0) {
            s.insert(0, "0");
        } else  if (pIndex > 0 && inputVal.length()-pIndex-1 > 2){
            s.delete(pIndex + 3, pIndex + 4);
        }

        if (!TextHelper.isEmpty(inputVal) && inputVal.equals("0")) {
            activity.amountInput.setText("");
            return;
        }

        // Text that cannot be parsed leaves amount at 0.
        double amount = 0;
        if(!TextHelper.isEmpty(inputVal)) {
            try {
                amount = Double.parseDouble(inputVal);
            } catch (Exception e) {
            }
        }

        if (activity.couponList != null && activity.couponList.size() != 0) {
            try {
                // With availableAmount 500.0 a larger entry becomes "500"; with 500.5 it becomes
                // "500.5"; the cursor then moves to the end.
                if (amount > activity.availableAmount) {
                    amount = activity.availableAmount;
                    if (amount == (int)amount) {
                        activity.amountInput.setText(String.valueOf((int)amount));
                    } else {
                        activity.amountInput.setText(String.valueOf(amount));
                    }
                    Editable etext = activity.amountInput.getText();
                    if (etext != null) {
                        activity.amountInput.setSelection(etext.length());
                    }
                }
            }catch (Exception e) {
                return;
            }
            double profit = 0;
            if(amount != 0) {
                // Example: rate 1.2, amount 5000, couponAmount 10 gives 5010 × 8.4 / 10000 =
                // 4.2084 before two-decimal formatting.
                double moneyPerSeven = activity.selectedAccount.getProfitTenThousand() * 7.0;
                profit=((amount+activity.couponAmount)* moneyPerSeven)/10000.0;
            } else {
                // A zero amount skips the coupon, so the profit shown is 0.
                profit=(amount * (activity.selectedAccount.getProfitTenThousand() * 7.0))/10000.0;
            }
            String moneyStr = DecimalFormatUtils.formatDecimal(profit, 2, true);
            activity.showProfit(moneyStr);
        } else {
            try {
                if (amount > activity.availableAmount) {
                    amount = activity.availableAmount;
                    if (amount == (int)amount) {
                        activity.amountInput.setText(String.valueOf((int)amount));
                    } else {
                        activity.amountInput.setText(String.valueOf(amount));
                    }
                    Editable etext = activity.amountInput.getText();
                    if (etext != null) {
                        activity.amountInput.setSelection(etext.length());
                    }
                }
            } catch (Exception e) {
                return;
            }
            // Without coupons, 5000 at rate 1.2 gives 5000 × 8.4 / 10000 = 4.2.
            double profit= amount * (activity.selectedAccount.getProfitTenThousand() * 7.0);
            String moneyStr = DecimalFormatUtils.formatDecimal(profit / 10000.0, 2, true);
            activity.showProfit(moneyStr);
        }
    }
}
