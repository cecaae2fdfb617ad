package com.dalberix.cfp.ui.widgit.autoviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.dalberix.cfp.ui.widgit.CircleIndicator;
import com.dalberix.library.util.ScreenUtils;

/**
 * 轮播图的短线指示器：count 条短线居中排列，当前页白色。
 */
public class LinePageIndicator extends CircleIndicator {

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // current is reset to 0, whatever page the pager shows at that moment. The count is left
        // to setCount.
        current = 0;
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineWidth = ScreenUtils.dipToPx(getContext(), 12);
        int gap = ScreenUtils.dipToPx(getContext(), 4);
        paint.setStrokeWidth(ScreenUtils.dipToPx(getContext(), 2));
        // Centres the whole row. Example at density 1: width 200 with 3 lines gives (200 − 36 − 8)
        // / 2 = 78, so the lines start at 78, 94 and 110.
        float startX = (getWidth() - count * lineWidth - (count - 1) * gap) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            float x = startX + i * (lineWidth + gap);
            canvas.drawLine(x, y, x + lineWidth, y, paint);
        }
    }
}
