/*
 * Opens the in-app CWebView page that explains the income rate when its view is tapped, passing
 * the page a title and helpRateUrl in a Bundle.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.ui.activity.webview.CWebView;

/**
 * 跳转到收益说明
 */
class IncomeRateClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    
    IncomeRateClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_TITLE", "收益利率说明");
        bundle.putString("INTENT_URL", ApiUrls.AppUrls.helpRateUrl);
        
        homeFragment.startPageWithBundle(CWebView.class, bundle);
    }
}
