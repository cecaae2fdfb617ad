/*
 * Touch handler that returns false, so the image view's own touch handling, including its click
 * listener, still runs.
 */
package com.dalberix.cfp.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

public class HomeNewsTouchListener implements OnTouchListener {

	final HomeNewsPagerAdapter owner;

	public HomeNewsTouchListener(HomeNewsPagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
