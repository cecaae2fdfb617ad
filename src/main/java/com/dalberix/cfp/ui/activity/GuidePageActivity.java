/*
 * Shows the new-version guide pages in a ViewPager, binds a CircleIndicator to that pager, and
 * turns off swipe-back for this screen so horizontal swipes are left to the pager.
 */
package com.dalberix.cfp.ui.activity;

import android.support.v4.view.ViewPager;

import com.dalberix.cfp.R;
import com.dalberix.cfp.adapter.GuidePagerAdapter;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.widgit.CircleIndicator;

/**
 * 新版本引导页
 *
 */
public class GuidePageActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide_page;
	}

	@Override
	protected void initViews() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_page_viewpager);
		CircleIndicator indicator = (CircleIndicator) findViewById(R.id.guide_page_indicator);
		GuidePagerAdapter pageAdapter = new GuidePagerAdapter(f());
		viewPager.setAdapter(pageAdapter);
		indicator.setViewPager(viewPager);
		setSwipeBackEnable(false);
	}

	@Override
	protected void initData() {

	}

}
