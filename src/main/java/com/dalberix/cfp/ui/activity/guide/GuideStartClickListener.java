/*
 * Forwards the start button click on the last guide page to GuideFragment.enterMain.
 */
package com.dalberix.cfp.ui.activity.guide;

import android.view.View;

class GuideStartClickListener implements View.OnClickListener {

	final GuideFragment fragment;
	GuideStartClickListener(GuideFragment share){
		this.fragment = share;
	}

	@Override
	public void onClick(View v) {
		fragment.enterMain();
	}
	
}
