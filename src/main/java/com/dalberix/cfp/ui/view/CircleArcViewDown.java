/*
 * Draws a stroked arc filled with a red linear gradient whose sweep is the fraction currentCount /
 * maxCount of a full turn. The oval spans the view's width and reaches from one view-height above
 * the top edge down to the bottom edge. Its centre therefore sits on the top edge, and the arc
 * starts at three o'clock and sweeps clockwise through the lower half first. onMeasure fixes the
 * width and height the drawing uses. Of the setters, only setCurrentCount triggers a redraw.
 */
package com.dalberix.cfp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CircleArcViewDown extends View {

    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private int paintAlpha;
    private float currentCount;
    private float maxCount;
    /**
     * Static, so every instance of this class shares one array. Each constructor and initPaint
     * writes the same three colours into it: opaque, half-transparent and fully transparent red.
     */
    private static final int[] gradientColors = new int[3];
    private RectF arcBounds;

    public CircleArcViewDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
        int startColor = Color.parseColor("#ffff0000");
        int centerColor = Color.parseColor("#7fff0000");
        int endColor = Color.parseColor("#00ff0000");
        gradientColors[0] = startColor;
        gradientColors[1] = centerColor;
        gradientColors[2] = endColor;
    }

    public CircleArcViewDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint(context);
    }

    public CircleArcViewDown(Context context) {
        this(context, null);
        initPaint(context);

    }

    private void initPaint(Context mContext) {
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);

        int startColor = Color.parseColor("#ffff0000");
        int centerColor = Color.parseColor("#7fff0000");
        int endColor = Color.parseColor("#00ff0000");
        gradientColors[0] = startColor;
        gradientColors[1] = centerColor;
        gradientColors[2] = endColor;
    }

    private void configurePaint() {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Alpha is reapplied on every draw. It starts at 0, so the arc stays invisible until
        // setPaintAlpha is given a value from 1 to 255.
        paint.setAlpha(paintAlpha);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        configurePaint();
        int linearRight = 0;
        // Top at minus the height and bottom at plus the height put the oval's centre at
        // (viewWidth / 2, 0).
        arcBounds = new RectF(0, linearRight - viewHeight, viewWidth, viewHeight);
        // With maxCount 100 and currentCount 25, percent is 0.25 and the sweep is 90 degrees, from
        // three o'clock to six o'clock. A maxCount left at 0 gives NaN or infinity here instead of
        // a fraction.
        float percent = currentCount / maxCount;
        // The gradient runs from (3, 3) toward a point whose x shrinks with percent: width 303 and
        // percent 0.5 put it at x 150. MIRROR reflects the colours beyond that point rather than
        // holding the last one.
        Shader shader = new LinearGradient(3, 3, (viewWidth - 3) * percent, viewHeight - 3,
                gradientColors, null, Shader.TileMode.MIRROR);
        paint.setShader(shader);
        canvas.drawArc(arcBounds, 0, percent * 360, false, paint);
    }

    public void setPaintAlpha(int paintAlpha) {
        this.paintAlpha = paintAlpha;
    }

    private int dpToPx(int dp) {
        // Rounds half away from zero. For example, 15 dp at density 1.5 is 22.5 + 0.5, giving 23
        // px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public void setCurrentCount(float currentCount) {
        // Only values above maxCount are clamped, using maxCount as set at call time, so
        // setMaxCount should come first: max 100 and 150 store 100, a full circle. Negative values
        // pass through unchanged.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }
        // AT_MOST and UNSPECIFIED heights both become a fixed 15 dp, whatever size the parent
        // offers. An UNSPECIFIED width becomes 0, leaving nothing to draw.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = dpToPx(15);
        } else {
            viewHeight = heightSize;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
