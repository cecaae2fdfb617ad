/*
 * Feeds a ViewPager with banner pages, one per HomeNewsBean. Each page is inflated when requested,
 * shows the bean's image through ImageLoaderHelper, gets click and touch listeners, and is added
 * to the container; the page view itself is returned as the key, which is why isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.dalberix.cfp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.HomeNewsBean;
import com.dalberix.library.image.ImageLoaderHelper;

import java.util.List;

public class HomeNewsPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<HomeNewsBean> news;
    Context context;
    
	public HomeNewsPagerAdapter(Activity mContext,List<HomeNewsBean> news)
    {
    	this.context = mContext;
		this.news = news;
        this.inflater = LayoutInflater.from(context);
    }
	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return news == null ? 0 : news.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
    
	@Override
	public Object instantiateItem(ViewGroup container, int position){
	    HomeNewsBean bean = news.get(position);
 		// Inflated with no parent because the page is attached by the explicit addView below.
 		View homeNewsView = inflater.inflate(R.layout.adapter_home_news,null);
 		ImageView imgView = (ImageView) homeNewsView.findViewById(R.id.img_baner);
 		ImageLoaderHelper.display(imgView, bean.img_url);
 		imgView.setOnClickListener(new HomeNewsClickListener(this, bean,position));
 		imgView.setOnTouchListener(new HomeNewsTouchListener(this));
 		container.addView(homeNewsView);
		return homeNewsView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
