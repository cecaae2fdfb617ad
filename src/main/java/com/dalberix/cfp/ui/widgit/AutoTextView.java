/*
 * Each new text slides in from one view height below while the old text slides up out of view,
 * both over 500 ms. The switcher alternates between two TextViews produced by makeView.
 */
package com.dalberix.cfp.ui.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 竖直滚动的公告：每次 setText 时旧文字向上移出，新文字从下方移入。
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory has the switcher create its two child views at once, so it must run before
        // any text is set.
        setFactory(this);
        setInAnimation(slide(1f, 0f));
        // Offsets are fractions of the view's own height. In moves from 1 to 0 (below to in
        // place), and out moves from 0 to −1 (in place to above).
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Single line, so a long notice is cut off rather than growing the height the slide
        // distance is based on.
        textView.setSingleLine(true);
        textView.setTextColor(0xFF333333);
        return textView;
    }
}
