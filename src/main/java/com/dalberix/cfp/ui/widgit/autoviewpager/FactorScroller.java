/*
 * A Scroller that scales every scroll duration by a settable factor; AutoScrollViewPager switches
 * that factor between automatic and swipe scrolling.
 */
package com.dalberix.cfp.ui.widgit.autoviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FactorScroller extends Scroller {

	private double durationFactor = 1.0;

	public FactorScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDurationFactor(double scrollFactor) {
		durationFactor = scrollFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Example: factor 2 turns a 250 ms scroll into 500 ms.
		super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
	}
	
}
