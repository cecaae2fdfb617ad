/*
 * Draws a red dot of radius 4dp over the text when enabled. Its centre sits offsetX dp in from the
 * right edge and offsetY dp down from the top. The setters only store values, and the dot appears
 * or disappears at the view's next draw.
 */
package com.dalberix.cfp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalberix.library.util.ScreenUtils;

/**
 * 右上角可显示小红点的 TextView；偏移量为 dp，x 从右边算起，y 从上边算起。
 */
public class RedPotTextView extends TextView {

    private boolean redPotVisible = false;
    private int offsetX;
    private int offsetY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPotTextView(Context context) {
        this(context, null);
    }

    public RedPotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setRedPotOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setRedPotVisible(boolean visible) {
        redPotVisible = visible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redPotVisible) {
            // Example at density 2, width 300px, offsets 10 and 8: the centre is at (280, 16) and
            // the radius is 8px.
            canvas.drawCircle(getWidth() - ScreenUtils.dipToPx(getContext(), offsetX),
                    ScreenUtils.dipToPx(getContext(), offsetY), ScreenUtils.dipToPx(getContext(), 4), paint);
        }
    }
}
