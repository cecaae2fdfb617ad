/*
 * Contract for screens that reload their content when refresh is called.
 */
package com.dalberix.cfp.ui.activity.main.home;

/**
 * 支持刷新
 */
public interface Refreshable {
	void refresh();
}
