/*
 * Shows a clear icon as the right compound drawable only while the field has focus and text. A tap
 * released over that icon empties the field. A text watcher keeps the icon in step with the
 * content and forwards each change to an optional ClearEditTextWatcher. Focus changes re-evaluate
 * the icon as well.
 */
package com.dalberix.cfp.ui.widgit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dalberix.cfp.R;

/**
 * 带清除图标的输入框：有焦点且有内容时右侧显示清除图标，点击图标清空内容。
 */
public class ClearEditText extends EditText {

    /**
     * 内容变化回调
     */
    public interface ClearEditTextWatcher {
        void onTextChanged(Editable s);
    }

    private Drawable clearDrawable;
    private ClearEditTextWatcher watcher;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the standard EditText look when the view is inflated from
        // XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A right drawable given in XML is used as the clear icon; only when there is none does
        // the default icon apply.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.edit_clear_icon);
        }
        // Bounds must be set by hand because setCompoundDrawables, unlike the IntrinsicBounds
        // variant, draws a drawable at its existing bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(new ClearIconWatcher());
    }

    public void setOnTxtChanged(ClearEditTextWatcher watcher) {
        this.watcher = watcher;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged, so only the right slot
        // toggles.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the horizontal strip between the text area and the right padding, which
        // holds the icon and its drawable padding. The vertical position is not checked. The test
        // runs only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing goes through the text watcher, which hides the icon and notifies the outer
            // watcher with empty text. The event is consumed, so the tap does not also move the
            // cursor.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText().length() > 0);
    }

    private class ClearIconWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setClearIconVisible(hasFocus() && s.length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires for programmatic setText as well as for typing.
            if (watcher != null) {
                watcher.onTextChanged(s);
            }
        }
    }
}
