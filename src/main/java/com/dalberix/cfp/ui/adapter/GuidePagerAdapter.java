package com.dalberix.cfp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.r;
import android.support.v4.app.y;

import com.dalberix.cfp.ui.activity.guide.GuideFragment;

/**
 * pageCount fixes the number of guide pages at three.
 */
public class GuidePagerAdapter extends y  {

	// 引导页面个数
    private int pageCount = 3;
    
    
    public GuidePagerAdapter(r fm) {
        super(fm);
    }


    @Override
    public Fragment a(int position) {
        // Every call creates a fresh GuideFragment for that position.
        return GuideFragment.newInstance(position);

    }


    @Override
    public int b() {
        return pageCount;
    }

}
