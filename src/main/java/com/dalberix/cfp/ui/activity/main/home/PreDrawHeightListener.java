/*
 * Pre-draw listener that stretches HomeFragment's buy box to fill the leftover screen height. The
 * hasLoaded flag limits the work to the first pass, and every pass returns true so drawing
 * proceeds.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.dalberix.cfp.R;
import com.dalberix.library.util.ScreenUtils;

/**
 * 绘制前计算剩余高度，让购买区域撑满剩余空间
 */
class PreDrawHeightListener implements ViewTreeObserver.OnPreDrawListener {
    final HomeFragment fragment;
    final LinearLayout layout;

    PreDrawHeightListener(HomeFragment homeFragment, LinearLayout l) {
        this.fragment = homeFragment;
        layout = l;
    }

    @Override
    public boolean onPreDraw() {
        // hasLoaded is set before measuring, so the result is never recalculated on later frames,
        // even when it is zero or negative.
        if (!fragment.hasLoaded) {
            fragment.hasLoaded = true;
            int hBottom = ScreenUtils.dipToPx(fragment.getActivity(), 50);
            float hTop = fragment.scrollPicLayout.getMeasuredHeight();
            float hSec = fragment.newsConfigLayout.getMeasuredHeight();
            float hMiddle = fragment.investRateBox.getMeasuredHeight();
            float hTrade = layout.getMeasuredHeight();
            float hBuy = fragment.buyNowBox.getMeasuredHeight();
            float contentHeight = fragment.contentFrame.getMeasuredHeight();
            // Leftover equals the content height minus a 50 dp bottom, the measured banner, news,
            // rate, trade and buy heights, the dp14 dimension and 15 dp more. For example, content
            // of 1800 px with those parts totalling 1500 px leaves 300, so the buy box's minimum
            // becomes 300 plus its own height. A leftover of zero or less leaves the box
            // untouched.
            float middleSpace = contentHeight - (hBottom + hTop + hSec + hMiddle + hBuy + fragment.getActivity().getResources().getDimension(R.dimen.dp14) + hTrade)
                    - ScreenUtils.dipToPx(fragment.getActivity(), 15);
            if (middleSpace > 0) {
                fragment.buyNowBox.setMinimumHeight((int) middleSpace + (int) hBuy);
            }
        }

        return true;
    }
}
