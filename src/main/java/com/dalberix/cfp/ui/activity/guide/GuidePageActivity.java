/*
 * Hosts the guide pages in a ViewPager filled by GuidePagerAdapter, with a CircleIndicator bound
 * to the pager so its dots follow the current page. Leaving this screen is handled by the pages
 * themselves, through GuideFragment and its click listeners, which finish this activity.
 */
package com.dalberix.cfp.ui.activity.guide;

import android.support.v4.view.ViewPager;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.adapter.GuidePagerAdapter;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.widgit.CircleIndicator;

/** 引导页
 */
public class GuidePageActivity extends BaseActivity {
	
	
	@Override
	protected int getLayoutId(){
		return R.layout.activity_guide_page;
	}
	
	@Override
	protected void initData() {
		
	}
	
	
	
	@Override
	protected void initView() {
	
		ViewPager viewPager = (ViewPager)findViewById(R.id.guide_page_viewpager);
		CircleIndicator circleIndicator = (CircleIndicator)findViewById(R.id.guide_page_indicator);
		
		viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
		circleIndicator.setViewPager(viewPager);
		
		// Swiping back is off on the guide screen.
		setSwipeBackEnable(false);
	}
	
	
}
