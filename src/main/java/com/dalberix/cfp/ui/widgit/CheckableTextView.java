/*
 * Both colours start as the text colour from XML or style, so setChecked shows no change until a
 * setter supplies a different colour. Each setter reapplies the current state, so the new colour
 * shows immediately.
 */
package com.dalberix.cfp.ui.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 选中时文字用 checkedColor，未选中时用 color。
 */
public class CheckableTextView extends TextView {

    private boolean checked = false;
    private int checkedColor;
    private int color;

    public CheckableTextView(Context context) {
        this(context, null);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedColor = getCurrentTextColor();
        color = getCurrentTextColor();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The colour is chosen from the checked flag at call time.
        setTextColor(checked ? checkedColor : color);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
        setChecked(checked);
    }

    public void setColor(int color) {
        this.color = color;
        setChecked(checked);
    }
}
