/*
 * Success handler for the account home request started by AccountHomeFragment.loadHomeData. It
 * stores the body in homeData, saves the whole response through a new CacheStore, then binds it.
 * Unlike HomeDataCallback, it does not check isSuccess first.
 */
package com.dalberix.cfp.ui.activity.main.home;

import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.entity.Home.MyHomeBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class MyHomeDataCallback implements BaseHttpCallback.SuccessCallback<MyHomeBean> {
    final AccountHomeFragment fragment;

    MyHomeDataCallback(AccountHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int userId, ResBean<MyHomeBean> resBean) {
        fragment.homeData = resBean.getT();
        CacheStore storage = new CacheStore(fragment.activity);
        storage.saveMyHome(resBean);

        fragment.bindHomeData(fragment.homeData);
    }
}
