/*
 * Handles the skip area on every guide page by running the same steps as GuideFragment.enterMain:
 * it clears SHOW_GUIDE_PAGE, saves the version name, starts MainActivity and finishes the host,
 * which must be a BaseActivity.
 */
package com.dalberix.cfp.ui.activity.guide;

import android.content.Intent;
import android.view.View;

import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.main.MainActivity;
import com.dalberix.library.util.SharedPrefsUtils;

class GuideSkipClickListener implements View.OnClickListener {

	final GuideFragment fragment;
	GuideSkipClickListener(GuideFragment share){
		this.fragment = share;
	}

	@Override
	public void onClick(View v) {
		// Uses the fragment's cached activity field, which onCreate sets before any view exists to
		// be clicked.
		SharedPrefsUtils.putBoolean(fragment.activity,
				"SHOW_GUIDE_PAGE", false);
		fragment.saveAppVersion();
		BaseActivity activity = ((BaseActivity) fragment.getActivity());
		activity.startActivity(new Intent(activity,MainActivity.class));
		activity.finish();
	}
	
}
