package com.dalberix.cfp.ui.widgit.autoviewpager;

import android.support.v4.view.ViewPager;

/**
 * Adds no methods to ViewPager.OnPageChangeListener.
 */
public interface AutoPageChangeListener extends ViewPager.OnPageChangeListener {
}
