/*
 * Draws a 3×3 grid of dots sized to the view and records the dots a finger passes over, in the
 * order it reaches them. When the finger lifts after crossing two or more dots, the drawn sequence
 * is checked. In status 1 it is compared with the pattern from setmIndexs, and a mismatch lowers
 * errorTimes. In any other status, the first sequence is kept and each later one is compared with
 * it. The listener gets onComplete or onError, and onDraw repaints the circles, the joining lines
 * and a line that follows the finger.
 */
package com.dalberix.cfp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalberix.library.bean.Point;
import com.dalberix.library.util.GestureUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 九宫格手势密码。点的序号 0-8，从左上按行排列。
 * status 0：设置，第一次绘制后需再绘制一次相同图案；status 1：校验，与 setmIndexs 给出的图案比较。
 */
public class CustomLockView extends View {

    public interface GestureCompleteListener {
        void onComplete(int[] index);

        void onError();
    }

    /**
     * Stays null until the first onSizeChanged, so touch handling and drawing both check dots[0]
     * before using the grid.
     */
    private final Point[] dots = new Point[9];
    private float dotRadius;
    /**
     * Dot indices in the order they were reached. Each index appears at most once, because
     * selectDotAt skips dots already present.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private float touchX;
    private float touchY;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. While it is true, onDraw adds a
     * line from the last dot to the finger.
     */
    private boolean drawing;

    private int[] mIndexs;
    /**
     * Set by the first draw of two or more dots when status is not 1. Nothing in this class clears
     * it afterwards, so every later draw is compared against that first one.
     */
    private int[] firstIndexs;
    /**
     * Lowered only on a failed check in status 1. Callers read and reset it; this class sets no
     * lower bound.
     */
    private int errorTimes;
    private int status = 0;
    private boolean show = true;
    private GestureCompleteListener listener;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomLockView(Context context) {
        this(context, null);
    }

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
    }

    public void setOnCompleteListener(GestureCompleteListener listener) {
        this.listener = listener;
    }

    public void setmIndexs(int[] indexs) {
        this.mIndexs = indexs;
    }

    public int getErrorTimes() {
        return errorTimes;
    }

    public void setErrorTimes(int errorTimes) {
        this.errorTimes = errorTimes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * false 时不画出连线和选中状态
     */
    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid is a square whose side is the smaller dimension, centred in the other one. For
        // example, with w=600 and h=900: cell=200, left=0, top=150, and dotRadius=50.
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        dotRadius = cell / 4;
        for (int i = 0; i < 9; i++) {
            // Dot i sits in column i%3 and row i/3. Dot 4 therefore lands at (300, 450) in the
            // 600×900 example.
            dots[i] = new Point(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f));
        }
        dotPaint.setStrokeWidth(dotRadius / 8);
        linePaint.setStrokeWidth(dotRadius / 4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dots[0] == null) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a fresh pattern, discarding whatever was selected before.
                selected.clear();
                drawing = true;
                selectDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A single dot is a tap, not a draw.
                if (selected.size() > 1) {
                    complete(toArray(selected));
                }
                // The selection is cleared after the check, so the next invalidate shows no
                // highlighted dots or lines.
                selected.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                selected.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void selectDotAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            // At most one dot is added per event. Because the radius is a quarter of a cell, no
            // two circles overlap. A dot the finger skips between two events is not filled in.
            if (!selected.contains(i) && GestureUtils.isInCircle(x, y, dotRadius, dots[i].x, dots[i].y)) {
                selected.add(i);
                return;
            }
        }
    }

    private void complete(int[] drawn) {
        if (status == 1) {
            // Arrays.equals is order sensitive: 0,1,2 does not match 2,1,0. If setmIndexs was
            // never called, mIndexs is null and every draw counts as an error.
            if (Arrays.equals(drawn, mIndexs)) {
                if (listener != null) {
                    listener.onComplete(drawn);
                }
            } else {
                errorTimes--;
                if (listener != null) {
                    listener.onError();
                }
            }
        } else if (firstIndexs == null) {
            // The first draw is reported through onComplete as well, so the listener tells the
            // first and second draws apart by the order of the calls.
            firstIndexs = drawn;
            if (listener != null) {
                listener.onComplete(drawn);
            }
        } else if (Arrays.equals(drawn, firstIndexs)) {
            // A repeat matching the first draw is reported through the same onComplete call.
            if (listener != null) {
                listener.onComplete(drawn);
            }
        } else if (listener != null) {
            // A repeat that differs from the first draw reaches onError. errorTimes is not changed
            // in this mode.
            listener.onError();
        }
    }

    private static int[] toArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dots[0] == null) {
            return;
        }
        for (int i = 0; i < 9; i++) {
            // When show is false, every dot keeps the white outline, whatever is selected.
            boolean on = show && selected.contains(i);
            dotPaint.setColor(on ? Color.rgb(0xF5, 0xA6, 0x23) : Color.WHITE);
            canvas.drawCircle(dots[i].x, dots[i].y, dotRadius, dotPaint);
        }
        if (!show || selected.isEmpty()) {
            return;
        }
        for (int i = 1; i < selected.size(); i++) {
            Point from = dots[selected.get(i - 1)];
            Point to = dots[selected.get(i)];
            canvas.drawLine(from.x, from.y, to.x, to.y, linePaint);
        }
        // The line to the finger is drawn only while drawing is true, so after lift-off only the
        // dot-to-dot lines would remain.
        if (drawing) {
            Point last = dots[selected.get(selected.size() - 1)];
            canvas.drawLine(last.x, last.y, touchX, touchY, linePaint);
        }
    }
}
