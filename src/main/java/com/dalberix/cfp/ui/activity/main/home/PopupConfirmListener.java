/*
 * Dismiss button of the home popup. It closes the dialog first, then calls loadProductDetail with
 * the popup id and "0", where the body click passes an empty string.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.view.View;

import com.dalberix.cfp.entity.Home.HomePageBean;

/**
 * 首页弹框可忽略点击事件
 */
class PopupConfirmListener implements View.OnClickListener {
    final HomeFragment fragment;
    final HomePageBean popupBean;

    PopupConfirmListener(HomeFragment f1, HomePageBean p) {
        fragment = f1;
        popupBean = p;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissDialog();

        fragment.loadProductDetail(popupBean.popup.id, "0");
    }
}
