package com.dalberix.library.swipeback;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

/**
 * Screen base that closes the screen when the user swipes right from its left edge.
 */
public class SwipeBackActivity extends FragmentActivity {

    private boolean swipeBackEnable = true;
    private float downX = -1;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int width = getWindow().getDecorView().getWidth();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a touch that starts on the left edge can swipe back.
            downX = ev.getX() < width / 20f ? ev.getX() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && swipeBackEnable && downX >= 0
                && ev.getX() - downX > width / 3f) {
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
