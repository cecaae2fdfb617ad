/*
 * Handles a click on the home popup body. An html action opens the popup's link in CWebView. Every
 * click then calls loadProductDetail with the popup id and an empty second argument, and dismisses
 * the dialog.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.entity.Home.HomePageBean;
import com.dalberix.cfp.ui.activity.webview.CWebView;

/**
 * 首页弹框点击事件
 */
class PopupClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final HomePageBean popupBean;

    PopupClickListener(HomeFragment f1, HomePageBean p) {
        fragment = f1;
        popupBean = p;
    }

    @Override
    public void onClick(View v) {
        // popup and its action must be non-null, since equals is called on action.
        if (popupBean.popup.action.equals("html")) {
            Bundle b = new Bundle();
            b.putString("INTENT_URL", popupBean.popup.link_url);
            fragment.getBaseActivity().startPageWithBundle(CWebView.class, b);
        } else if (popupBean.popup.action.equals("coupon")) {

        }

        fragment.loadProductDetail(popupBean.popup.id, "");

        fragment.dismissDialog();
    }
}
