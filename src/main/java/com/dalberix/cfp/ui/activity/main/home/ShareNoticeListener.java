/*
 * Notice entry handler for HomeFragment, acting on long click. With informBean set, it stores
 * last_inform_time under SHARE_INFORM_KEY, switches the title bar's right image to ic_notic_home
 * and opens the inform URL in CWebView titled 通知.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;
import android.view.View;

import com.dalberix.cfp.R;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.library.util.SharedPrefsUtils;

/**
 * 通知入口点击：记录已读时间并打开通知页面
 */
class ShareNoticeListener implements ItemClickListener {
    final HomeFragment fragment;

    ShareNoticeListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(int position, View focusView) {

    }

    @Override
    public void onItemLongClick(int position, View focusView) {
        // A null informBean does nothing, so no time is stored, the icon stays as it is and no
        // page opens.
        if (fragment.informBean != null) {
            SharedPrefsUtils.putLong(fragment.getActivity(), "SHARE_INFORM_KEY", fragment.informBean.last_inform_time);
            fragment.titleBar.getRightImageBtn().setImageResource(R.mipmap.ic_notic_home);
            Bundle b = new Bundle();
            b.putString("INTENT_TITLE", "通知");
            b.putString("INTENT_URL", ApiUrls.AppUrls.informUrl);
            fragment.startPageWithBundle(CWebView.class, b);
        }
    }
}
