/*
 * Cleans up the withdrawal amount as the user types and keeps it within the loaded balance. The
 * edit field calls onTextChanged with its live Editable. Leading zeros and a bare leading point
 * are fixed first, and extra decimal digits are cut. Then the field is cleared when the balance is
 * zero, or reset to the balance when the amount parsed by FeeTextWatcher is higher than it.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.text.Editable;

import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.library.util.TextHelper;

class DecimalInputWatcher implements ClearEditText.ClearEditTextWatcher {

    final DrawActivity activity;

    DecimalInputWatcher(DrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(Editable s) {
        String content = s.toString();
        // Both positions come from content, a snapshot taken before any edit, so the later checks
        // use the original positions even after s has changed.
        int index = content.indexOf(".");
        int firstIndex = content.indexOf("0");
        // A leading zero is removed unless the point follows it: "05" becomes "5", while "0.5" is
        // kept.
        if (firstIndex == 0 && index != 1)
        {
            s.delete(0,1);
        }
        // A bare leading point gets a zero in front, so ".5" becomes "0.5".
        if (index == 0)
        {
            s.insert(0,"0");
        }
        else if (index > 0 && (content.length() - index - 1) > 2)
        {
            // One character, the one at index+3, is removed: "1.234" has its point at 1, so the
            // '4' at 4 is removed and the text becomes "1.23".
            s.delete(index+3,index+4);
        }
        if (!TextHelper.isEmpty(content) && s.equals("0"))
        {
            activity.amountEdit.setText("");
        }
        else if (activity.balance == 0)
        {
            // The listener is detached around setText so that clearing the text does not call back
            // into this watcher, and then this same instance is attached again.
            activity.amountEdit.setOnTxtChanged(null);
            activity.amountEdit.setText("");
            activity.amountEdit.setOnTxtChanged(activity.amountChangeListener);
        }
        else
        {
            // The cursor goes to the end. An amount above the balance is replaced by the balance:
            // with balance 50.5, typing 60 sets the text to "50.5".
            activity.amountEdit.setSelection(s.length());
            if (activity.amount > activity.balance)
            {
                String str = "" + activity.balance;
                activity.amountEdit.setText(str);
            }
        }
    }
}
