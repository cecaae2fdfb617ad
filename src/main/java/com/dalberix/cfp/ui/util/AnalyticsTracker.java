package com.dalberix.cfp.ui.util;

import android.content.Context;

import com.c.a.b_2;
import com.dalberix.library.util.TextHelper;

import java.util.HashMap;

/**
 * Each method sends one fixed event name through b_2.a with the context kept from construction;
 * that context is held for the tracker's lifetime.
 */
public class AnalyticsTracker {
    private Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    public void trackEggHome() {
        b_2.a(context, "egg_home_click");
    }

    public void trackEggFinancial() {
        b_2.a(context, "egg_financial_click");
    }

    public void trackBanner(String name, String url) {
        // An empty name or url sends nothing. Otherwise the name is the map key and the url its
        // value, so each event carries one entry.
        if (TextHelper.isEmpty(name) || TextHelper.isEmpty(url)) {
            return;
        }

        HashMap<String, String> m = new HashMap<>();
        m.put(name, url);
        b_2.a(context, "banner_click", m);
    }

    public void trackBuyHome() {
        b_2.a(context, "buy_home_click");
    }

    public void trackBuyFinancial() {
        b_2.a(context, "buy_financial_click");
    }

    public void trackRechargeBuy() {
        b_2.a(context, "recharge_buy");
    }

    public void trackRechargeAccount() {
        b_2.a(context, "recharge_account");
    }

    public void trackFamilyClick() {
        b_2.a(context, "family_click");
    }

    public void trackFamilyAddClick() {
        b_2.a(context, "family_add_click");
    }

    public void trackEarningsAccount() {
        b_2.a(context, "earnings_account_click");
    }

    public void trackEarningsFinancial() {
        b_2.a(context, "earnings_financial_click");
    }
}
