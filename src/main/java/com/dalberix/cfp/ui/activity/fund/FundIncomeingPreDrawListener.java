/*
 * Works out once the height left below topViewLayout, in dp, and loads the interest-table page
 * with it; the loaded flag makes later pre-draw passes skip this, and returning true lets every
 * draw go ahead.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.view.ViewTreeObserver;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.library.util.ScreenUtils;

class FundIncomeingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FundIncomeingActivity activity;
    FundIncomeingPreDrawListener(FundIncomeingActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onPreDraw() {
        if (! this.activity.loaded) {
            int screenHeight = ScreenUtils.getScreenHeight(this.activity);

            float scrollHeight = screenHeight - this.activity.topViewLayout.getMeasuredHeight();
            // Example: a 1920 px screen with a 420 px top layout leaves 1500 px; if px2dip maps
            // that to 500, scrollRatio becomes 490.
            this.activity.scrollRatio = ScreenUtils.px2dip(this.activity, (int) scrollHeight) - 10;

            this.activity.loaded = true;

            String url = ApiUrls.UserUrls.interestTableUrl + "&height=" + this.activity.scrollRatio;
            this.activity.loadWebPage(url);
        }
        return true;
    }
}
