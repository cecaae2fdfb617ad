/*
 * Splash screen that shows the app version and fades the splash image from 30% to full opacity
 * over two seconds. When the fade ends it opens LauncherActivity and closes itself.
 */
package com.dalberix.cfp.ui.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.CfpApplication;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;

public class SplashActivity extends BaseActivity {

	private ImageView splashImage;
	private Animation fadeAnimation;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initViews() {
		TextView textView = (TextView) findViewById(R.id.txt_v_name);
		textView.setText("v" + CfpApplication.getInstance().getVersionName());

		splashImage = (ImageView) findViewById(R.id.splash_image_view);

		fadeAnimation = new AlphaAnimation(0.3F, 1.0F);
		fadeAnimation.setDuration(2000L);
		// Keeps the final, fully opaque state after the animation instead of jumping back to 30%.
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Navigation happens only when the fade ends, so the splash stays on screen for
				// the full two seconds.
				LauncherActivity.jumpTo(SplashActivity.this);
				finish();
			}
		});

		splashImage.startAnimation(fadeAnimation);
	}


	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the image's bitmap when the screen is destroyed.
		splashImage.setImageBitmap(null);
	}

}
