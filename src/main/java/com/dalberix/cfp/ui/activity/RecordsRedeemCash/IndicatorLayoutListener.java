/*
 * Positions the tab indicator once the tabs have been laid out. It stores both tabs' centring
 * offsets on the activity and starts the indicator under the first tab.
 */
package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class IndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DrawLogsActivity activity;

    IndicatorLayoutListener(DrawLogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // 设置标签指示器的位置
        if (!activity.indicatorPositioned) {
            // Set first, so the layout pass that setLayoutParams below triggers does not redo this
            // work.
            activity.indicatorPositioned = true;
            int width1 = activity.redeemTabView.getMeasuredWidth();
            int width2 = activity.drawTabView.getMeasuredWidth();
            // Centres the indicator under the tab; for example, a tab left of 0, a tab width of
            // 200 and an indicator width of 128 give 0 + 100 - 64 = 36.
            activity.redeemTabLeft = activity.redeemTabView.getLeft() + width1 / 2 - activity.indicatorWidth / 2;
            activity.drawTabLeft = activity.drawTabView.getLeft() + width2 / 2 - activity.indicatorWidth / 2;

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) activity.indicatorLayout.getLayoutParams();
            param.width = activity.indicatorWidth;
            param.leftMargin = activity.redeemTabLeft;
            activity.indicatorLayout.setLayoutParams(param);
        }
    }
}
