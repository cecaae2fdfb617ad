/*
 * Pager adapter that gives one CashDetailFragment per category: each StringPair's second value
 * becomes the fragment's argument and its first value becomes the tab title. A null category list
 * yields zero pages, while getItem and getPageTitle expect a valid position.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalberix.cfp.ui.adapter.StringPair;

import java.util.List;

/**
 * Tab fragment adapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<StringPair> categories;

    public TabPagerAdapter(FragmentManager fm, List<StringPair> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        return CashDetailFragment.newInstance(categories.get(position).second);
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).first;
    }

}
