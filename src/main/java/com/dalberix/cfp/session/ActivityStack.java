/*
 * Tracks open activities in a process-wide list of soft references so they can be closed one at a
 * time or all together. Activities are appended in push order. popActivity searches from the
 * newest entry for the same instance, removes it and finishes it unless it is already finishing.
 * finishAll finishes every still-reachable activity from newest to oldest, then empties the list.
 */
package com.dalberix.cfp.session;

import com.dalberix.cfp.ui.activity.base.BaseActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	private static ActivityStack instance;
	private List<SoftReference<BaseActivity>> activities;		

	/**
	 * The single instance is created lazily, and the class lock is taken only while the instance
	 * is still null.
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized (ActivityStack.class) {
				if (instance == null) {
					instance = new ActivityStack();
				}
			}
		}
		return instance;
	}

	private ActivityStack() {
		if (activities == null) {
			activities = new ArrayList<SoftReference<BaseActivity>>();
		}
	}

	/**
	 * 压入Activity
	 * @param activity
	 */
	public void pushActivity(BaseActivity activity) {
		activities.add(new SoftReference<BaseActivity>(activity));
	}

	/**
	 * 弹出Activity
	 * @param activity
	 */
	public void popActivity(BaseActivity activity) {

		for (int i = activities.size() - 1; i >= 0; i--) {
			SoftReference<BaseActivity> sr = activities.get(i);
			// Entries that are null or already enqueued are skipped, and entries whose activity
			// has been reclaimed are skipped below as well.
			if (sr == null || sr.isEnqueued()) {   
				continue;  
			}  

			BaseActivity activity2 = sr.get();
			if(null != activity2) {
				if (activity2 == activity) {
					activities.remove(i);
					if(!activity2.isFinishing())
						activity2.finish();
					// Stops at the first match, so an activity pushed twice loses only its newest
					// entry.
					break;
				}
			}
		}
	}

	public void finishAll() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			final SoftReference<BaseActivity> sr = activities.get(i);
			if (sr == null || sr.isEnqueued()) {   
				continue;  
			}
			
			BaseActivity activity2 = sr.get();
			if(null != activity2 && !activity2.isFinishing()){
				activity2.finish();
			}
		}  

		activities.clear(); 
	}
}
