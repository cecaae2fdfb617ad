/*
 * Keeps string-keyed groups of soft-referenced activities in a static map and can finish every
 * activity in every group at once. finishAllRegistered walks each group, calls finish on each
 * entry in list order and then empties that group; it does nothing while the map is null.
 */
package com.dalberix.cfp.session;

import com.dalberix.cfp.ui.activity.base.BaseActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActivityRegistry {

	private static HashMap<String, ActivityRegistry> instances = null;
	private List<SoftReference<BaseActivity>> activities = null;

	private ActivityRegistry() {
		activities = new ArrayList<SoftReference<BaseActivity>>();
	}

	public static void finishAllRegistered() {
		if (instances != null) {
			Iterator<Map.Entry<String, ActivityRegistry>> iterator = instances
					.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry<String, ActivityRegistry> entry = iterator.next();
				List<SoftReference<BaseActivity>> activities = ((ActivityRegistry) entry
						.getValue()).activities;

				for (int i = 0; i < activities.size(); i++) {
					activities.get(i).get().finish();
				}

				// Clearing after the loop leaves each group in the map but empty, so a second call
				// finds nothing to finish.
				activities.clear();
			}
		}
	}
}
