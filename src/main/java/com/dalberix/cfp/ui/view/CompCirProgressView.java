/*
 * Draws a ring with a centre bitmap and animates a progress arc over it. Once the arc reaches its
 * target, it adds a leader line with a rate, title and description lines on each side.
 * animateProgress turns a value into a target angle and schedules ProgressTask on a
 * java.util.Timer every 15 ms. The task grows drawnAngle toward progressAngle on the timer thread
 * and requests redraws, while onDraw reads both fields on the UI thread. The label setters do not
 * redraw, so their values show only at the next draw.
 */
package com.dalberix.cfp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.library.util.DensityUtils;
import com.dalberix.library.util.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CompCirProgressView extends View {
    private int progressAngle = 0;
    private int startAngle = 0;
    private int bgColor = 0;
    //最大值默认为100
    private int maxValue = 0;
    private int progressColor = 0;
    private int centerIconRes = 0;
    /**
     * Holds the result of ScreenUtils.dipToPx(context, 2), used as the number of degrees added on
     * each timer tick.
     */
    private int stepSize = 0;
    private int descTextSize = 0;
    private int titleTextSize = 0;


    private float strokeWidth = 0.0f;
    private float radius;

    /**
     * The angle drawn so far. It is written by the timer thread, read by onDraw and reset to 0
     * whenever an animation starts or is cancelled.
     */
    private int drawnAngle = 0;

    private ProgressTask animTask = null;
    /**
     * Created along with the view. stopTimer cancels it and sets it to null, and animateProgress
     * then makes a new one, because a cancelled Timer accepts no new tasks.
     */
    private Timer timer = new Timer();

    private Bitmap centerBitmap = null;
    private Paint paint;

    private String  leftRate = "";
    private String  rightRate = "";
    private String  leftTitle = "";
    private String  rightTitle = "";
    private String  leftDesc = "";
    private String  rightDesc = "";

    public CompCirProgressView(Context context) {
        // Delegates to the two-argument constructor so the Paint, centre bitmap and default
        // attribute values are set up.
        this(context, null);
    }

    public CompCirProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stepSize = ScreenUtils.dipToPx(context, 2);
        paint = new Paint();
        //获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CompCirProgressView);
        // Attributes are read by position, so indexes 0 to 7 must match the order of
        // R.styleable.CompCirProgressView (res/values/attrs_widgets.xml).
        bgColor = array.getColor(0,context.getResources().getColor(R.color.white_trans_50));
        progressColor = array.getColor(1,context.getResources().getColor(R.color.white));
        // The attribute value is multiplied by the app's display density: the default 20 at
        // density 3 gives 60 px.
        strokeWidth = array.getDimension(2,
                        20)* CfpApp.getInstance().getDisplayMetrics2().density;
        centerIconRes = array.getResourceId(7,
                R.mipmap.ic_comp_progress_center);
        maxValue = array.getInteger(6,100);
        // Decoded once here; onDraw draws it each frame at a fixed offset of 44 dp left and 38 dp
        // up from the centre.
        centerBitmap = BitmapFactory.decodeResource(context.getResources(),centerIconRes);
        radius = array.getDimension(4,
                70) * CfpApp.getInstance().getDisplayMetrics2().density;
        titleTextSize = ScreenUtils.sp2px(context, 16);
        descTextSize = ScreenUtils.sp2px(context, 10);
        array.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is drawn at radius minus half the stroke so its outer edge lands on radius. For
        // example, radius 210 and stroke 60 give 180, with the stroke covering 150 to 210.
        super.onDraw(canvas);
        //圆心x坐标
        int centreX = getWidth() / 2;
        //圆心y坐标
        int centreY = getHeight() / 2;
        //半径
        int radiusInt = (int) (radius-strokeWidth/2);
        //第一圈的颜色
        paint.setColor(bgColor);
        //第一圈设置空心
        paint.setStyle(Paint.Style.STROKE);
        //第一圈的宽度
        paint.setStrokeWidth(strokeWidth);
        //设置抗锯齿
        paint.setAntiAlias(true);
        //画出第一个圆圈
        canvas.drawCircle(centreX, centreY, radiusInt, paint);
        //画出中心bitmap图片
        canvas.drawBitmap(centerBitmap,
                centreX-DensityUtils.dpToPx(getContext(),44),
                centreY-DensityUtils.dpToPx(getContext(),38),
                null);

        // Nothing beyond the ring and bitmap is drawn for a target of 0. The arc starts at
        // startAngle + 270, which is 270 minus the target, and sweeps drawnAngle clockwise, so
        // when finished it ends at twelve o'clock. A target of 90 starts at nine o'clock.
        if(progressAngle > 0 && drawnAngle <= progressAngle){
            //第二圈的颜色
            paint.setColor(progressColor);
            //用于定义的圆弧的形状和大小的界限
            RectF oval = new RectF(centreX - radiusInt, centreY - radiusInt, centreX + radiusInt, centreY + radiusInt);
            /*根据进度画圆弧*/
            canvas.drawArc(oval,startAngle+270, drawnAngle, false, paint);
            // The arc above was drawn with the ring's stroke width. Only now is the stroke
            // narrowed to 2 for the leader lines, and the next onDraw restores the full width.
            paint.setStrokeWidth(2);
            // Leader lines and labels appear only once the animation has reached its target.
            if(drawnAngle == progressAngle){
                Path path = new Path();
                // Right leader: from just inside the ring's right edge 76 dp above centre,
                // diagonally to 20 dp outside it at 100 dp up, then 100 dp across. The two
                // drawLine calls below mirror it on the left.
                path.moveTo((centreX + radius - DensityUtils.dpToPx(getContext(),6)),
                        centreY - DensityUtils.dpToPx(getContext(),76));
                path.lineTo((centreX + radius + DensityUtils.dpToPx(getContext(),20)),
                        centreY - DensityUtils.dpToPx(getContext(),100));
                path.lineTo((centreX + radius + DensityUtils.dpToPx(getContext(),120)),
                        centreY - DensityUtils.dpToPx(getContext(),100));
                paint.setColor(progressColor);
                canvas.drawPath(path, paint);
                float leftRight = centreX - radius;

                    canvas.drawLine((leftRight + DensityUtils.dpToPx(getContext(), 6)),
                            centreY - DensityUtils.dpToPx(getContext(), 76),
                            (centreX - radius - DensityUtils.dpToPx(getContext(), 20)),
                            centreY - DensityUtils.dpToPx(getContext(), 100), paint);
                    canvas.drawLine((centreX - radius - DensityUtils.dpToPx(getContext(), 20)),
                            centreY - DensityUtils.dpToPx(getContext(), 100),
                            (centreX - radius - DensityUtils.dpToPx(getContext(), 120)),
                            centreY - DensityUtils.dpToPx(getContext(), 100), paint);

                measureTextHeight(getLeftRate());

                paint.setStrokeWidth(0);
                paint.setTextSize(titleTextSize);
                // Centres the right rate over the 100 dp horizontal segment: half the segment
                // minus half the text width, measured at the title size just set. The baseline
                // sits 10 dp above the line.
                int startRx = (int)(DensityUtils.dpToPx(getContext(),100))/2-measureTextWidth(getRightRate())/2;
                canvas.drawText(getRightRate(),
                        startRx+(centreX + radius + DensityUtils.dpToPx(getContext(),20)),
                        centreY - DensityUtils.dpToPx(getContext(),110), paint );
                // The same centring over the left segment, which runs from 120 dp to 20 dp outside
                // the ring's left edge.
                int leftStartRx = (int)(DensityUtils.dpToPx(getContext(),100))/2-measureTextWidth(getLeftRate())/2;
                canvas.drawText(getLeftRate(),
                        leftStartRx+(centreX - radius - DensityUtils.dpToPx(getContext(),120)),
                        centreY - DensityUtils.dpToPx(getContext(),110), paint );

                paint.setFakeBoldText(true);
                // The left title ends 38 dp outside the ring's left edge, and the right title
                // starts 38 dp outside the right edge. Both baselines are 21 dp above centre (100
                // minus 79).
                int leftTitleStartX = (int)(centreX- radius- measureTextWidth( getLeftTitle())-DensityUtils.dpToPx(getContext(),38));
                canvas.drawText(getLeftTitle(), leftTitleStartX,
                        centreY - DensityUtils.dpToPx(getContext(),100)+DensityUtils.dpToPx(getContext(),79), paint);
                int rightTitleStartX = (int) (centreX + radius + DensityUtils.dpToPx(getContext(),38));
                canvas.drawText(getRightTitle(),rightTitleStartX,
                        centreY - DensityUtils.dpToPx(getContext(),100)+DensityUtils.dpToPx(getContext(),79), paint );
                paint.setFakeBoldText(false);
                paint.setColor(progressColor);
                paint.setTextSize(descTextSize);
                // Each newline-separated line is left-aligned with its title. Line i's baseline
                // lies (h + 10) * (i + 1) + 10 px below the title's, where h is the bound height
                // of the whole description at the desc size. With h 20, lines land 40 and 70 px
                // lower.
                String leftds[] = getLeftDesc().split("\n");
                for(int i=0;i<leftds.length;i++){
                    canvas.drawText(leftds[i],leftTitleStartX,
                            centreY-DensityUtils.dpToPx(getContext(),100)+DensityUtils.dpToPx(getContext(),79)+ (measureTextHeight(getLeftDesc())+10)*(i+1)+10, paint );
                }
                String rightds[] = getRightDesc().split("\n");
                for(int i=0;i<rightds.length;i++){
                    canvas.drawText(rightds[i],rightTitleStartX,
                            centreY-DensityUtils.dpToPx(getContext(),100)+DensityUtils.dpToPx(getContext(),79)+ (measureTextHeight(getRightDesc())+10)*(i+1)+10, paint );
                }
            }

        }


    }

    /**
     * Height of the tight pixel bounds of text at the paint's current text size and typeface. text
     * must not be null, since text.length() is called.
     */
    private int measureTextHeight(String text){
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int  height = bounds.height();
        return height;
    }

    private int measureTextWidth(String text){
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int  width = bounds.width();
        return width;
    }


    public String getLeftRate() {
        return leftRate;
    }

    public void setLeftRate(String leftRate) {
        this.leftRate = leftRate;
    }



    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }


    public String getLeftTitle() {
        return leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }
    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getLeftDesc() {
        return leftDesc;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    /**
     * Returns the target angle, from 0 to 360, not the angle drawn so far.
     */
    public synchronized int getProgSeter() {
        return this.progressAngle;
    }

    /**
     * 根据百分比进度设置角度
     * */
    public synchronized void animateProgress(float progTemp){
        //progTemp 表示进度
        progressAngle = (int)(360f*(progTemp/maxValue));
        // The angle is truncated before clamping: maxValue 100 and 33.3 give 119. Values over
        // maxValue clamp to 360 and negatives to 0. With maxValue 0, a positive value yields
        // infinity, which casts to the int maximum and clamps to 360.
        if(progressAngle>360){
            progressAngle = 360;
        }else if(progressAngle<0){
            progressAngle = 0;
        }
        startAngle = 360 - progressAngle;
        drawnAngle = 0;
        // Cancelling first keeps two tasks from stepping drawnAngle at once. The Timer itself is
        // reused if it is still alive.
        cancelAnimation();
        animTask = new ProgressTask();
        if(timer == null){
            timer = new Timer();
        }
        timer.schedule(animTask, 0, 15);
    }

    /**
     * Stops only the current task and keeps the Timer. drawnAngle drops to 0, so the next draw
     * shows no arc.
     */
    public void cancelAnimation(){
        drawnAngle = 0;
        if(animTask != null){
            animTask.cancel();
            animTask = null;
        }
    }

    /**
     * Cancels the whole Timer, ending every task on it, and sets the field to null so
     * animateProgress builds a new one.
     */
    public void stopTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    private class ProgressTask extends TimerTask{

        @Override
        public void run() {
            // The timer stops once the drawn angle reaches the target angle; a later
            // animateProgress call creates a new timer.
            if(drawnAngle >= 360){
                stopTimer();
            }else{
                // Steps by stepSize but never past the target. A target of 90 with a step of 6
                // reaches 84, then snaps to 90 on the 15th tick, about 225 ms.
                if(drawnAngle + stepSize<progressAngle) {
                    drawnAngle = drawnAngle + stepSize;
                }else {
                    drawnAngle = progressAngle;
                }
                // postInvalidate is used because this runs on the timer thread, not the UI thread.
                postInvalidate();
                // A target of 0 ends on the first tick, since drawnAngle is already 0.
                if(drawnAngle == progressAngle){
                    stopTimer();
                    cancel();
                }
            }
        }
    }
}
