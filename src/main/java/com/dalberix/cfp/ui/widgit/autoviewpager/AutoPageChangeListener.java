package com.dalberix.cfp.ui.widgit.autoviewpager;

import android.support.v4.view.ViewPager;

/**
 * Adds no methods to e_2.
 */
public interface AutoPageChangeListener extends ViewPager.e_2 {
}
