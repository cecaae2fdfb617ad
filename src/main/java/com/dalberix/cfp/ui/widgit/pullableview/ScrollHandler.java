/*
 * Runs one animation tick for PullToRefreshLayout, reading and writing its pull offsets, state and
 * timer directly. Each message recomputes a speed, moves one offset back toward zero, clamps any
 * overshoot, and cancels the timer once the layout rests.
 */
package com.dalberix.cfp.ui.widgit.pullableview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler
{
    final PullToRefreshLayout layout;

    ScrollHandler(PullToRefreshLayout pullToRefreshLayout)
    {
        super();
        layout = pullToRefreshLayout;
    }

    @Override
    public void handleMessage(Message message)
    {
        // speed grows with the distance already pulled
        layout.moveSpeed = (float)(8D + 5D * Math.tan(1.5707963267948966D / layout.getMeasuredHeight() * (layout.pullDownY + Math.abs(layout.pullUpY))));
        if (!layout.isTouching)
        {
            // Without a finger down, states 2 and 4 stop their offset at refreshDist or
            // loadMoreDist instead of zero, and the timer is stopped there.
            if (layout.state == 2 && layout.pullDownY <= layout.refreshDist)
            {
                layout.pullDownY = layout.refreshDist;
                if (layout.timer != null)
                    layout.timer.cancel();
            } else
            if (layout.state == 4 && -layout.pullUpY <= layout.loadMoreDist)
            {
		        layout.pullUpY = -layout.loadMoreDist;
                if (layout.timer != null)
                    layout.timer.cancel();
            }
        }
        // Only one direction moves per tick, and a downward pull is handled first.
        if (layout.pullDownY > 0.0F)
		{
			layout.pullDownY = layout.pullDownY - layout.moveSpeed;
        }
        else if (layout.pullUpY < 0.0F)
        {
			layout.pullUpY = layout.pullUpY + layout.moveSpeed;
        }
        // A step past zero is clamped; states 2 and 4 keep their state, any other state resets to
        // 0.
        if (layout.pullDownY < 0.0F)
        {
			layout.pullDownY = 0.0F;
			layout.pullView.clearAnimation();
            if (layout.state != 2 && layout.state != 4)
				layout.changeState(0);
			if (layout.timer != null)
				layout.timer.cancel();
			layout.requestLayout();
        }
        if (layout.pullUpY > 0.0F)
        {
			layout.pullUpY = 0.0F;
			layout.pullUpView.clearAnimation();
            if (layout.state != 2 && layout.state != 4)
				layout.changeState(0);
			if (layout.timer != null)
				layout.timer.cancel();
			layout.requestLayout();
        }
		layout.requestLayout();
        if (layout.pullDownY + Math.abs(layout.pullUpY) == 0.0F && layout.timer != null)
        	layout.timer.cancel();
    }
}
