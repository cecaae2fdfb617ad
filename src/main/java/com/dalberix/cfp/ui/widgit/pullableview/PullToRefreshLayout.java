/*
 * Wraps one content child so it can be pulled down past its top to refresh or up past its bottom
 * to load more, adding a text header above it and a text footer below it. dispatchTouchEvent turns
 * finger movement into the offsets pullDownY (positive) and pullUpY (negative) and moves the int
 * state through changeState. onLayout then shifts header, content and footer by the sum of those
 * offsets. On release an armed pull calls the listener, and hide starts ScrollTimer, which keeps
 * messaging a ScrollHandler built on this layout. refreshFinish and loadmoreFinish label the
 * result and pass control to a completion handler.
 */
package com.dalberix.cfp.ui.widgit.pullableview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.library.util.ScreenUtils;

/**
 * 下拉刷新、上拉加载布局。布局里只放一个内容子 View（Pullable 或普通 View），
 * 头部和底部由本类加上。状态：0 初始，1 释放刷新，2 正在刷新，3 释放加载，4 正在加载，5 完成。
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * The work started here is reported as done through refreshFinish or loadmoreFinish.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * While it is 2, pulling down no longer changes it and a pull up cannot start; while it is 4
     * the reverse holds.
     */
    int state = 0;
    /**
     * Down-pull distance in pixels, clamped to 0 through the measured height; a value above zero
     * means the header is showing.
     */
    float pullDownY = 0;
    /**
     * Up-pull distance stored as a negative number, clamped to minus the measured height through
     * 0.
     */
    float pullUpY = 0;
    /**
     * Pull distance that arms a refresh, 60dp in pixels; it is also the header's height.
     */
    float refreshDist;
    float loadMoreDist;
    float moveSpeed = 8;
    /**
     * True from a down event until the matching up or cancel.
     */
    boolean isTouching = false;
    ScrollTimer timer;
    View pullView;
    View pullUpView;

    private OnRefreshListener listener;
    private View pullableView;
    private float lastY;
    /**
     * When true a down pull never reaches state 1, so it only springs back, and the idle header
     * text is empty.
     */
    private boolean fakePullDown = false;
    private boolean fakePullUp = false;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: on a density-2 screen 60dp is 60 * 2 + 0.5 = 120.5, truncated to 120 px.
        refreshDist = ScreenUtils.dipToPx(context, 60);
        loadMoreDist = refreshDist;
        // The timer drives a ScrollHandler made with this layout; hide schedules it and a new
        // touch cancels it.
        timer = new ScrollTimer(new ScrollHandler(this));
        pullView = createStateView(context);
        pullUpView = createStateView(context);
    }

    /**
     * changeState and finish cast pullView and pullUpView back to TextView, so both must stay
     * TextViews.
     */
    private TextView createStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated content must be the first child; header and footer are added after it.
        pullableView = getChildAt(0);
        // The header is as tall as refreshDist and the footer as tall as loadMoreDist, so a pull
        // that passes the threshold has just shown the whole bar.
        addView(pullView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) refreshDist));
        addView(pullUpView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) loadMoreDist));
        // Sets the idle texts for both bars.
        changeState(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * true 时下拉只回弹，不刷新
     */
    public void setFakePullDown(boolean fake) {
        fakePullDown = fake;
    }

    /**
     * true 时上拉只回弹，不加载
     */
    public void setFakePullup(boolean fake) {
        fakePullUp = fake;
    }

    public void setFakeUpDown(boolean fake) {
        fakePullDown = fake;
        fakePullUp = fake;
    }

    /**
     * Stores the new phase and updates only the label it concerns: 0 resets both labels, 1 and 2
     * change the header, 3 and 4 the footer, and any other value changes no text.
     */
    void changeState(int to) {
        state = to;
        TextView head = (TextView) pullView;
        TextView foot = (TextView) pullUpView;
        switch (state) {
            case 0:
                head.setText(fakePullDown ? "" : "下拉刷新");
                foot.setText(fakePullUp ? "" : "上拉加载更多");
                break;
            case 1:
                head.setText("释放立即刷新");
                break;
            case 2:
                head.setText("正在刷新...");
                break;
            case 3:
                foot.setText("释放立即加载");
                break;
            case 4:
                foot.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    void hide() {
        // Restarts the timer with a 5 ms period; schedule cancels any earlier run first.
        timer.schedule(5);
    }

    /**
     * 结束刷新；result 0 成功，其他失败。正在加载时同样结束加载。
     */
    public void refreshFinish(int result) {
        finish(result, new RefreshCompleteHandler(this));
    }

    /**
     * 结束加载；result 0 成功，其他失败。正在刷新时同样结束刷新。
     */
    public void loadmoreFinish(int result) {
        finish(result, new LoadCompleteHandler(this));
    }

    /**
     * Labels the busy bar (the header in state 2, the footer in state 4) with success when result
     * is 0 and failure otherwise, then sends message 0 to the given handler; with no bar busy no
     * label changes, but the message is still sent.
     */
    private void finish(int result, Handler handler) {
        if (state == 2) {
            ((TextView) pullView).setText(result == 0 ? "刷新成功" : "刷新失败");
        } else if (state == 4) {
            ((TextView) pullUpView).setText(result == 0 ? "加载成功" : "加载失败");
        }
        // The result stays visible for a second while the header or footer is out.
        if (pullDownY > 0 || pullUpY < 0) {
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 自动下拉并刷新
     */
    public void autoRefresh() {
        // The offset is set to exactly the threshold so the header shows in full without a touch;
        // the state goes straight to 2, skipping 1, and the listener is called at once, whatever
        // fakePullDown is.
        pullDownY = refreshDist;
        changeState(2);
        requestLayout();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * A content view that implements Pullable decides; any other view counts as at the top when it
     * cannot scroll further up (direction -1).
     */
    private boolean canPullDown() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).isAtTop();
        }
        return !pullableView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).isAtBottom();
        }
        return !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before inflation finishes there is no content child, so touches pass through unchanged.
        if (pullableView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each event's Y becomes the reference for the next one, so dy is the step since
                // the last event, not since the down.
                lastY = ev.getY();
                // A new touch stops a running return animation, leaving the bars where the finger
                // caught them.
                timer.cancel();
                isTouching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's movement is applied, so the bars trail the finger: a 40 px
                // drag adds 20 px to the offset.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // A down pull continues while the header is out; it starts only when no footer is
                // out, the finger moves down, no load is running and the content is at its top.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && state != 4 && canPullDown())) {
                    // Because of the clamp, moving back up past zero closes the header instead of
                    // making the offset negative.
                    pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
                    if (state != 2) {
                        // Past refreshDist the header arms a refresh (1); otherwise it shows the
                        // idle text (0).
                        changeState(!fakePullDown && pullDownY > refreshDist ? 1 : 0);
                    }
                } else if (pullUpY < 0 || (dy < 0 && state != 2 && canPullUp())) {
                    pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
                    if (state != 4) {
                        // Example: with loadMoreDist 120, a pullUpY of -130 gives state 3 and -100
                        // gives state 0.
                        changeState(!fakePullUp && -pullUpY > loadMoreDist ? 3 : 0);
                    }
                } else {
                    // Neither direction applies, so the event reaches the content untouched.
                    break;
                }
                // onLayout applies the new offsets on the next layout pass.
                requestLayout();
                if (pullDownY > 0 || pullUpY < 0) {
                    // Keeps the content from scrolling while the header or footer is pulled.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // A release while armed starts the work: 1 becomes 2 with onRefresh, and 3 becomes
                // 4 with onLoadMore; an unarmed release starts nothing.
                if (state == 1) {
                    changeState(2);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == 3) {
                    changeState(4);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                // Every release starts the return timer, including one that has just started a
                // refresh or load.
                hide();
                break;
            default:
                break;
        }
        // The event, possibly turned into a cancel, still reaches the children, and returning true
        // claims every event so later moves keep arriving here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (pullableView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // Example: an offset of +120 moves header, content and footer down 120 px, and -120 moves
        // them up 120 px.
        int offset = (int) (pullDownY + pullUpY);
        int width = getMeasuredWidth();
        int height = pullableView.getMeasuredHeight();
        // The header sits just above the shifted content top, so at offset 0 it lies fully above
        // the layout's top edge.
        pullView.layout(0, offset - pullView.getMeasuredHeight(), width, offset);
        pullableView.layout(0, offset, width, offset + height);
        // The footer stays below the layout's bottom edge when the content is shorter.
        int footTop = offset + Math.max(height, getMeasuredHeight());
        pullUpView.layout(0, footTop, width, footTop + pullUpView.getMeasuredHeight());
    }

    /**
     * 每 period 毫秒向 ScrollHandler 发一次消息，直到 cancel
     */
    static class ScrollTimer implements Runnable {
        private final Handler handler;
        private long period;
        private boolean running;

        ScrollTimer(Handler handler) {
            this.handler = handler;
        }

        /**
         * Replaces any pending run, then messages the handler every period ms, the first time one
         * period after this call.
         */
        void schedule(long period) {
            cancel();
            this.period = period;
            running = true;
            handler.postDelayed(this, period);
        }

        void cancel() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Each run sends message 0 and posts itself again; cancel clears the flag and removes
            // the pending post.
            if (running) {
                handler.sendEmptyMessage(0);
                handler.postDelayed(this, period);
            }
        }
    }
}
