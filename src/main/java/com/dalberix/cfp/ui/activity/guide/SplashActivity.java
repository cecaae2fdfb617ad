/*
 * Splash screen that starts analytics, shows the version name and fades the splash image in. When
 * the fade ends, SplashAnimationListener picks the next screen and finishes this activity. That
 * listener calls saveAppVersion after starting MainActivity, writing the same APP_VERSION key the
 * guide writes, so the next launch compares against it.
 */
package com.dalberix.cfp.ui.activity.guide;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.library.util.AppVersionUtils;
import com.dalberix.library.util.SharedPrefsUtils;

/** 启动图类*/
public class SplashActivity extends BaseActivity {

	private ImageView imageView;
	private Animation animation;

	@Override
	protected int getLayoutId(){
		return R.layout.activity_splash;
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
	protected void initView() {
		// 第三方 SDK 初始化
		com.umeng.analytics.MobclickAgent.startWithConfigure(new com.umeng.analytics.MobclickAgent.UMAnalyticsConfig(this,"YOUR_APP_KEY_PLACEHOLDER", ""));
		com.umeng.analytics.MobclickAgent.setDebugMode(false);
		com.umeng.analytics.MobclickAgent.setScenarioType(context, com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);
		
		((TextView)findViewById(R.id.txt_v_name)).setText("v"+CfpApp.getInstance().getVersionName());
		
		imageView = (ImageView) findViewById(R.id.splash_image_view);
	
		// Alpha goes from 0.3 to 1.0 over 1500 ms, and the listener acts only when this fade ends;
		// fillAfter keeps the last frame applied after it finishes.
		animation =new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(1500);
		animation.setFillAfter(true);
		
		animation.setAnimationListener(new SplashAnimationListener(this));
		imageView.startAnimation(animation);

	}
	
	final void saveAppVersion(){
		// 保存当前版本号
		try {
			// A failure to read or store the version is printed and ignored, so the splash still
			// moves on to the next screen.
			SharedPrefsUtils.putString(SplashActivity.this, "APP_VERSION", AppVersionUtils.getVersionName(SplashActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the image view's bitmap reference when the activity is destroyed.
		imageView.setImageBitmap(null);
	}

}
