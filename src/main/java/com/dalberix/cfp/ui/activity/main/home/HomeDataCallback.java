/*
 * Success handler for the HomeFragment page request. Only a response whose isSuccess is true is
 * cached, passed to handleHomeResponse with false, and checked for a popup; other responses are
 * dropped.
 */
package com.dalberix.cfp.ui.activity.main.home;

import com.dalberix.cfp.entity.Home.HomePageBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class HomeDataCallback implements BaseHttpCallback.SuccessCallback<HomePageBean> {
    final HomeFragment fragment;

    HomeDataCallback(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(int userId, ResBean<HomePageBean> resBean) {
        if (resBean.isSuccess()) {
            fragment.homeCache.saveHomePage(resBean);
            fragment.handleHomeResponse(resBean, false);
            fragment.showPopupIfNeeded(resBean.getT());
        }
    }
}
