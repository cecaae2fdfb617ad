/*
 * Extends ViewPager with timed automatic paging and wrap-around. setAdapter wraps the caller's
 * adapter in AdapterWrapper, which adds a copy of the last page in front and a copy of the first
 * page at the end, and getCurrentItem and setCurrentItem shift indexes by one so callers keep
 * using original positions. When a listener is set through setOnPageChangeListener,
 * PageChangeWrapper jumps without animation from a resting copy to the real page and reports
 * original positions. startAutoScroll posts message 0 to ScrollHandler, which advances one page
 * and reposts itself. Touches cancel and reschedule that message, and FactorScroller, injected by
 * reflection, scales scroll durations.
 */
package com.dalberix.cfp.ui.widgit.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

	/**
	 * Pause in milliseconds between automatic page changes; the scroll duration is added to it
	 * when rescheduling.
	 */
	private long interval = 5000;
	private int direction = 1;
	private boolean cycle = true;
	private boolean stopScrollWhenTouch = true;

	private int slideBorderMode = 0;

	private boolean borderAnimation = true;
	/**
	 * Duration multiplier used for automatic page changes; swipeScrollDurationFactor is restored
	 * after each automatic change.
	 */
	private double autoScrollDurationFactor = 1.0;
	private double swipeScrollDurationFactor = 1.0;
	/**
	 * Set by startAutoScroll, so that releasing a touch can reschedule auto scrolling.
	 */
	private boolean started = false;
	private boolean paused = false;
	/**
	 * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; while true, scrollToNext does
	 * nothing.
	 */
	private boolean userTouching;

	private float touchStartX = 0.0f;
	private float touchStartY = 0.0f;

	private PagerAdapter originalAdapter;
	private PagerAdapter wrappedAdapter;
	private Handler scrollHandler;
	private FactorScroller scroller = null;

	public AutoScrollViewPager(Context paramContext) {
		super(paramContext);
		init();
	}

	public AutoScrollViewPager(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		init();
	}

	/**
	 * Runs from both constructors, so the handler and the injected scroller exist before any
	 * adapter is set or any touch arrives.
	 */
	private void init() {
		this.scrollHandler = new ScrollHandler(this);
		injectScroller();
	}

	public void startAutoScroll() {
		started = true;
		// Example: interval 5000, last scroll duration 250, auto factor 2 and swipe factor 1 give
		// 5000 + 250 / 2 * 1 = 5125 ms before the first automatic page change.
		scheduleNext((long) (interval + ((double) scroller.getDuration() / autoScrollDurationFactor) * swipeScrollDurationFactor));
	}

	public void setSwipeScrollDurationFactor(double scrollFactor) {
		swipeScrollDurationFactor = scrollFactor;
	}

	public void setAutoScrollDurationFactor(double scrollFactor) {
		autoScrollDurationFactor = scrollFactor;
	}

	/**
	 * Drops any pending message 0 first, so at most one auto scroll is queued at a time.
	 */
	private void scheduleNext(long delay) {
		scrollHandler.removeMessages(0);
		scrollHandler.sendEmptyMessageDelayed(0, delay);
	}

	private static class ScrollHandler extends Handler {

		/**
		 * Held weakly so queued messages do not keep the pager reachable; once the pager is
		 * collected, messages are ignored and the chain stops.
		 */
		private final WeakReference<AutoScrollViewPager> pagerRef;

		public ScrollHandler(AutoScrollViewPager pager) {
			pagerRef = new WeakReference<AutoScrollViewPager>(pager);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				AutoScrollViewPager pager = pagerRef.get();
				if (pager != null) {
					// The auto factor is set only around scrollToNext, so only the animation it
					// starts is scaled by it, and the swipe factor is then restored for user
					// swipes.
					pager.scroller.setDurationFactor(pager.autoScrollDurationFactor);
					pager.scrollToNext();
					pager.scroller.setDurationFactor(pager.swipeScrollDurationFactor);
					// getDuration gives the already scaled length of the most recent scroll, so
					// the next change comes about interval ms after that scroll ends.
					pager.scheduleNext(pager.interval	+ pager.scroller.getDuration());
				}
				break;
			default:
				break;
			}
		}
	}

	// replaces the ViewPager's scroller through reflection so the scroll duration can be scaled
	private void injectScroller() {
		try {
			// Reads ViewPager's private mScroller field and static sInterpolator field, builds a
			// FactorScroller with the same interpolator and installs it; any reflection failure is
			// printed and the default scroller stays.
			Field viewPagerField = ViewPager.class.getDeclaredField("mScroller");
			viewPagerField.setAccessible(true);
			Field interpolatorField = ViewPager.class
					.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			scroller = new FactorScroller(
					getContext(),
					(Interpolator) interpolatorField
							.get(null));
			viewPagerField.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void scrollToNext() {
		// Skips when there is no adapter, when its getCount() is at most 1, or while a finger is down.
		if (getAdapter() != null && getAdapter().getCount() > 1 && !userTouching) {
			// setCurrentItem adds one for the leading border page.
			setCurrentItem(getCurrentItem() + 1, true);
		}
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * Any nonzero stored direction is reported as 1.
	 */
	public int getDirection() {
		return (direction == 0) ? 0 : 1;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public int getSlideBorderMode() {
		return slideBorderMode;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void setBorderAnimation(boolean isAnimation) {
		this.borderAnimation = isAnimation;
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// The caller's listener is wrapped so it sees original positions; passing null clears the
		// listener, and with it the jump off the border copies.
		super.setOnPageChangeListener(listener == null ? null
				: new PageChangeWrapper(listener));
	}

	// maps positions of the wrapped adapter (with its two extra border pages) back to the original ones
	private class PageChangeWrapper implements OnPageChangeListener {

		/**
		 * Set after a border copy is reported, so the next selection of the real page, caused by
		 * the jump, is not reported a second time.
		 */
		private boolean suppressCallback;
		private OnPageChangeListener delegate;

		public PageChangeWrapper(OnPageChangeListener delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onPageScrollStateChanged(int position) {
			// The parameter is the scroll state, and 0 is idle. Example with 3 pages: resting on
			// inner 0 jumps to inner 3 (original 2), and resting on inner 4 jumps to inner 1
			// (original 0).
			if (position == 0) {
				if (getCurrentItem() + 1 == 0) {
					AutoScrollViewPager.this.setCurrentItem(originalAdapter.getCount() - 1, false);
				} else if (getCurrentItem() + 1 == originalAdapter.getCount() + 1) {
					AutoScrollViewPager.this.setCurrentItem(0, false);
				}
			}
			delegate.onPageScrollStateChanged(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int state) {
			// The parameter is the inner page index. Example with 3 pages: inner 0 reports 2,
			// inner 4 reports 0, and inner 2 reports 1.
			if (state == 0) {
				delegate.onPageSelected(originalAdapter.getCount() - 1);
				suppressCallback = true;
			} else if (state == originalAdapter.getCount() + 1) {
				delegate.onPageSelected(0);
				suppressCallback = true;
			} else {
				if (!suppressCallback) {
					delegate.onPageSelected(state - 1);
				}
				suppressCallback = false;
			}

		}

	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// originalAdapter is assigned before the wrapped adapter is set, so page callbacks during
		// the calls below already see the new adapter.
		originalAdapter = adapter;
		wrappedAdapter = (adapter == null ? null : new AdapterWrapper(adapter));
		super.setAdapter(wrappedAdapter);
		if (adapter != null && adapter.getCount() != 0) {
			// Moves to the first real page, inner index 1, animated when borderAnimation is true;
			// an empty adapter is left at the default position.
			setCurrentItem(0, borderAnimation);
		}
	}

	@Override
	public PagerAdapter getAdapter() {
		// Callers get the unwrapped adapter, so counts and positions match their own data.
		return originalAdapter;
	}

	public PagerAdapter getMyPagerAdapter() {
		return wrappedAdapter;
	}

	@Override
	public int getCurrentItem() {
		// Example: inner 1 returns 0, while resting on the leading copy, inner 0, returns -1.
		return super.getCurrentItem() - 1;
	}

	@Override
	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// Every outer index is shifted by one. For example, setCurrentItem(2, ...) shows inner page 3.
		super.setCurrentItem(item + 1, smoothScroll);
	}

	// adds a copy of the last page in front and of the first page at the end for endless cycling
	private class AdapterWrapper extends PagerAdapter {

		private PagerAdapter wrapped;

		public AdapterWrapper(PagerAdapter adapter) {
			this.wrapped = adapter;
		}

		@Override
		public int getCount() {
			// Example: 3 pages give 5; with 0 or 1 page no copies are added.
			return wrapped.getCount() > 1 ? wrapped.getCount() + 2 : wrapped.getCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return wrapped.instantiateItem(container, toWrappedPosition(position));

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			wrapped.destroyItem(container, toWrappedPosition(position), object);
		}

		/**
		 * Example with 3 pages: inner positions 0 to 4 map to 2, 0, 1, 2, 0.
		 */
		private int toWrappedPosition(int position) {
			if (position == 0)
				position = wrapped.getCount() - 1;
			else if (position == wrapped.getCount() + 1) {
				position = 0;
			} else {
				position--;
			}
			return position;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return wrapped.isViewFromObject(arg0, arg1);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With stopScrollWhenTouch, a touch cancels the pending auto scroll, and releasing the
		// finger schedules it again if auto scroll was started.
		if (stopScrollWhenTouch) {
			scrollHandler.removeMessages(0);
		}
		if ((ev.getAction() == MotionEvent.ACTION_DOWN)) {
			userTouching = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP
				|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
			userTouching = false;
			if (stopScrollWhenTouch && started) {
				scheduleNext(interval + scroller.getDuration());
			}
		}
		// The event is always passed on to ViewPager, so user swipes work whatever this method did
		// with the auto scroll.
		return super.onTouchEvent(ev);
	}
}
