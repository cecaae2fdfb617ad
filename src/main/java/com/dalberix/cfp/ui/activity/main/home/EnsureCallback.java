/*
 * Success handler for the ensure request. On a successful response it caches the whole response
 * before redrawing the lists from its payload, and an unsuccessful response changes nothing.
 */
package com.dalberix.cfp.ui.activity.main.home;

import com.dalberix.cfp.entity.Home.EnsureBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class EnsureCallback implements BaseHttpCallback.SuccessCallback<EnsureBean> {
    final EnsureFragment fragment;

    EnsureCallback(EnsureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestId, ResBean<EnsureBean> res) {
        if( res.isSuccess()){
            // 缓存保障数据
            fragment.ensureRepo.saveEnsure(res);
            // 刷新保障数据
            fragment.showEnsure(res.getT());
        }
    }
}
