/*
 * Chooses the screen that follows the splash fade. The guide is shown while SHOW_GUIDE_PAGE is
 * unset or true. Otherwise the stored version is compared with the current one: a higher current
 * version shows the guide again, and anything else opens MainActivity and records the version.
 */
package com.dalberix.cfp.ui.activity.guide;

import android.view.animation.Animation;

import com.dalberix.cfp.ui.activity.main.MainActivity;
import com.dalberix.library.util.AppVersionUtils;
import com.dalberix.library.util.SharedPrefsUtils;
import com.dalberix.library.util.TextHelper;

class SplashAnimationListener implements Animation.AnimationListener {

	final SplashActivity activity;
	
	SplashAnimationListener(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Defaults to true, so a first launch with nothing stored shows the guide.
		boolean showGuide = SharedPrefsUtils.getBoolean(
				activity,
				"SHOW_GUIDE_PAGE", true);
		String preVersion = SharedPrefsUtils.getString(activity,"APP_VERSION");
		
		if (showGuide) {
			activity.startPage(GuidePageActivity.class);
		} else {
			try {
				String currVersion = AppVersionUtils.getVersionName(activity.getBaseContext());
				if(TextHelper.isEmpty(preVersion)){
					activity.startPage(MainActivity.class);
					activity.saveAppVersion();
				}else{
					// Builds a two-digit number from the first and third characters of each
					// version name. For example, current "2.1.0" gives 21 and stored "1.9.4" gives
					// 19, and since 21 > 19 the guide is shown. A name too short or with
					// non-digits at those places throws, and the catch falls back to MainActivity.
					String tmpCurrV = ""+currVersion.charAt(0)+currVersion.charAt(2);
					String tmpLastV = ""+preVersion.charAt(0)+preVersion.charAt(2);
					/* 有新版本则转到升级引导页 */
					if(Integer.parseInt(tmpCurrV) > Integer.parseInt(tmpLastV)){
						// This path does not save the version; the guide saves it when the user
						// leaves.
						activity.startPage(GuidePageActivity.class);
					}else{
						activity.startPage(MainActivity.class);
						activity.saveAppVersion();
					}
				}
			} catch (Exception e) {
				activity.startPage(MainActivity.class);
				activity.saveAppVersion();
			}
			
			
		}
		// Clears the listener so the animation no longer refers to the activity being finished.
		animation.setAnimationListener(null);
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
