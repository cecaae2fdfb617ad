/*
 * Shows capital transaction details as three swipeable tabs. Tab labels and filter keys go into
 * tabItems first. A TabPagerAdapter built from that list then backs the ViewPager, and the
 * SlidingTabLayout is attached to the pager and coloured by CapitalTabColors.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.support.v4.view.ViewPager;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.adapter.StringPair;
import com.dalberix.cfp.ui.view.SlidingTabLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class CapitalDetailsActivity2 extends BaseActivity {

	private TitleBarLayout titleBar;
	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	List<StringPair> tabItems = new ArrayList<StringPair>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_capitaldetial_2;
	}

	@Override
	protected void initView() {
		// Fills tabItems before the pager adapter and the tab layout are set up from it, so they
		// see all three tabs when first built.
		addTabItems();
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar_cash_detail);
		titleBar.setTitleBarListener(new CapitalDetailsCallback(this));
		
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		
		// A limit of 3 keeps up to three pages on each side alive, so with three tabs no page is
		// rebuilt while swiping.
		viewPager.setOffscreenPageLimit(3);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems);

		viewPager.setAdapter(pagerAdapter);

		
		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab);

		tabLayout.setViewPager(viewPager);

		tabLayout.setCustomTabColorizer(new CapitalTabColors(this));
	}

	private void addTabItems() {
	    	tabItems.add(new StringPair("全部", "all"));
	    	tabItems.add(new StringPair("充值/提现", "depoist|withdraw"));
	    	tabItems.add(new StringPair("购买/赎回", "invest|redeem"));
	}

	@Override
	protected void initData() {

	}
}
