/*
 * Supplies guide pages to a pager as fragments; the private pageCount is fixed at three and never
 * changed, so GuideFragment.newInstance receives positions 0, 1 and 2.
 */
package com.dalberix.cfp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalberix.cfp.ui.activity.guide.GuideFragment;

public class GuidePagerAdapter extends FragmentPagerAdapter  {

	// 引导页面个数
    private int pageCount = 3;
    
    
    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return GuideFragment.newInstance(position);

    }


    @Override
    public int getCount() {
        return pageCount;
    }

}
