/*
 * Wraps Umeng analytics events behind named methods, so screens record clicks without repeating
 * event strings. Every method except trackBanner sends a bare event; trackBanner attaches one
 * attribute.
 */
package com.dalberix.cfp.ui.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.dalberix.library.util.TextHelper;

import java.util.HashMap;

/**
 * Each method sends one fixed event name through MobclickAgent.onEvent with the context kept from construction;
 * that context is held for the tracker's lifetime.
 */
public class AnalyticsTracker {
    private Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    public void trackEggHome() {
        MobclickAgent.onEvent(context, "egg_home_click");
    }

    public void trackEggFinancial() {
        MobclickAgent.onEvent(context, "egg_financial_click");
    }

    /**
     * Sends nothing when either argument is empty. The map uses the banner name as key and the url
     * as value, so a click on banner "A" that links to "/p" records banner_click with {A: /p}.
     */
    public void trackBanner(String name, String url) {
        if (TextHelper.isEmpty(name) || TextHelper.isEmpty(url)) {
            return;
        }

        // A fresh map is built per call, so no attributes carry over between clicks.
        HashMap<String, String> m = new HashMap<>();
        m.put(name, url);
        MobclickAgent.onEvent(context, "banner_click", m);
    }

    public void trackBuyHome() {
        MobclickAgent.onEvent(context, "buy_home_click");
    }

    public void trackBuyFinancial() {
        MobclickAgent.onEvent(context, "buy_financial_click");
    }

    public void trackRechargeBuy() {
        MobclickAgent.onEvent(context, "recharge_buy");
    }

    public void trackRechargeAccount() {
        MobclickAgent.onEvent(context, "recharge_account");
    }

    public void trackFamilyClick() {
        MobclickAgent.onEvent(context, "family_click");
    }

    public void trackFamilyAddClick() {
        MobclickAgent.onEvent(context, "family_add_click");
    }

    public void trackEarningsAccount() {
        MobclickAgent.onEvent(context, "earnings_account_click");
    }

    public void trackEarningsFinancial() {
        MobclickAgent.onEvent(context, "earnings_financial_click");
    }
}
