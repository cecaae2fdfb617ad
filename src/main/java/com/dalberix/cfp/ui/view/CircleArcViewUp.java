/*
 * Draws a hairline arc filled with a red linear gradient whose sweep is currentCount / maxCount of
 * a full turn. The oval spans the view's width and twice its height, so its centre lies on the
 * bottom edge. The arc starts at nine o'clock and sweeps clockwise over the upper half first.
 * maxCount must be set before currentCount because the clamp uses it, and setCurrentCount is the
 * only setter that redraws.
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

public class CircleArcViewUp extends View {

	private int viewWidth;
	private int viewHeight;
	private Paint paint;
	private int paintAlpha;
	private float currentCount;
	private float maxCount;
	/**
	 * Static and shared by all instances of this class. Every constructor and each initPaint call
	 * refills it with the same three colours.
	 */
	private static final int[] gradientColors = new int[3];
	private RectF arcBounds;

	public CircleArcViewUp(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
		int startColor = Color.parseColor("#ffff0000");
		int centerColor = Color.parseColor("#7fff0000");
		int endColor = Color.parseColor("#00ff0000");
		gradientColors[0] = startColor;
		gradientColors[1] = centerColor;
		gradientColors[2] = endColor;
	}

	public CircleArcViewUp(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initPaint(context);
	}

	public CircleArcViewUp(Context context) {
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
		// A stroke width of 0 draws a hairline, one pixel wide whatever the canvas scale.
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// paintAlpha defaults to 0, which hides the arc until setPaintAlpha is called; that setter
		// does not redraw by itself.
		paint.setAlpha(paintAlpha);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		configurePaint();
		int linearRight = viewHeight * 2;
		// A bottom at twice the height puts the oval's centre at (viewWidth / 2, viewHeight).
		arcBounds = new RectF(0, 0, viewWidth, linearRight);
		float percent = currentCount / maxCount;
		Shader shader = new LinearGradient(3, 3, (viewWidth - 3) * percent, viewHeight - 3,
				gradientColors, null, Shader.TileMode.MIRROR);
		paint.setShader(shader);
		// Example: percent 0.5 sweeps 180 degrees from nine o'clock over the top to three o'clock.
		// Sweeps beyond 180 continue below the bottom edge.
		canvas.drawArc(arcBounds, 180, percent * 360, false, paint);

	}

	public void setPaintAlpha(int paintAlpha) {
		this.paintAlpha = paintAlpha;
	}

	private int dpToPx(int dp) {
		return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
	}

	public void setCurrentCount(float currentCount) {
		// Only values above maxCount are clamped, using maxCount at call time. A later setMaxCount
		// does not re-clamp the stored value.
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
		// AT_MOST and UNSPECIFIED heights become a fixed 15 dp, and an UNSPECIFIED width becomes
		// 0.
		if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
			viewHeight = dpToPx(15);
		} else {
			viewHeight = heightSize;
		}
		setMeasuredDimension(viewWidth, viewHeight);
	}
}
