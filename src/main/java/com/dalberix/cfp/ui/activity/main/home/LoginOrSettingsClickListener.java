/*
 * Long-press handler for an item on the account home screen: it opens the login page when no user
 * is logged in and the settings page otherwise. A plain click does nothing.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.view.View;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.login.LoginActivity;
import com.dalberix.cfp.ui.activity.setting.SettingsActivity;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.util.RequestApi;

class LoginOrSettingsClickListener implements ItemClickListener {
    final AccountHomeFragment fragment;

    LoginOrSettingsClickListener(AccountHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public void onItemLongClick(int position, View view) {
        // When checkNetwork returns true the press is dropped and no page is opened.
        if( RequestApi.checkNetwork((BaseActivity) fragment.getActivity())){
            return;
        }
        else if( !CfpApp.getInstance().isLoggedIn()){//跳转登录页面
            fragment.startPage(LoginActivity.class);//跳转登录页面
        }
        else{//跳转设置
            fragment.startPage(SettingsActivity.class);//跳转设置
        }
    }
}
