/*
 * setViewPager reads the page count and the current page, then installs this view as the pager's
 * page listener. onPageSelected moves the filled dot. Dots are 4dp in radius, 16dp apart centre to
 * centre, and the row is centred horizontally.
 */
package com.dalberix.cfp.ui.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dalberix.library.util.ScreenUtils;

/**
 * ViewPager 的圆点指示器：每页一个圆点，当前页实心白色。
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {

    protected int count;
    protected int current;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // The count is read once, so pages added later appear only after setViewPager is called
        // again.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        // This replaces any page listener previously set on the pager through the same setter.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = ScreenUtils.dipToPx(getContext(), 4);
        int gap = radius * 4;
        // Example at density 1: width 100 with 3 dots gives radius 4, gap 16 and startX 34.
        // Centres fall at 34, 50 and 66.
        float startX = getWidth() / 2f - gap * (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
