/*
 * Success handler for one page of the paged list, whose page size is 10. The first response
 * creates and attaches the adapter; later responses replace the rows when pageIndex is 1 or append
 * them otherwise. A short page turns off pull-up loading and a full page turns it back on, and the
 * refresh animation is finished whatever the response said.
 */
package com.dalberix.cfp.ui.activity.main.home;

import com.dalberix.cfp.entity.Home.HomeDqBean;
import com.dalberix.cfp.ui.adapter.HomeDqAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

import java.util.List;

class LiveDataCallback implements BaseHttpCallback.SuccessCallback<List<HomeDqBean>> {
    final LiveFragment fragment;

    LiveDataCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestId, ResBean<List<HomeDqBean>> res) {
        if( res.isSuccess()){
            if (fragment.adapter==null) {
                // An empty first page disables pull-up before the adapter is attached, and
                // setFakeUpDown is applied right after.
                if( res.getT().size()==0){
                    fragment.refreshLayout.setFakePullup(true);
                }
                fragment.adapter = new HomeDqAdapter(fragment.getActivity(), res.getT());
                fragment.listView.setAdapter(fragment.adapter);
                if (res.getT().size() == 0) {// 没数据
                    fragment.refreshLayout.setFakeUpDown(true);
                } else if (res.getT().size() < 10) {//不满一页，禁止上拉
                    fragment.refreshLayout.setFakePullDown(false);
                    fragment.refreshLayout.setFakePullup(true);
                }
            } else {
                if (res.getT().size() > 0) {
                    // pageIndex is 1 after a pull-down, resume or refresh, so the old rows are
                    // replaced; on page 3 the new rows go after those already shown.
                    if (fragment.pageIndex==1) {// 第一页需要清空
                        fragment.adapter.getItems().clear();
                    }
                    fragment.adapter.getItems().addAll(res.getT());
                    fragment.adapter.notifyDataSetChanged();
                    if (res.getT().size() < 10) {//不满一页
                        fragment.refreshLayout.setFakePullup(true);
                    } else {
                        // A full page re-enables pull-up, undoing an earlier short page.
                        fragment.refreshLayout.setFakePullup(false);
                    }
                } else {
                    if (fragment.pageIndex==1) {// 第一页需要清空
                        fragment.adapter.getItems().clear();
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // 禁止上拉
                    fragment.refreshLayout.setFakePullup(true);
                }
            }
        }

        // Failed requests go to the PageLoadErrorCallback instead, which stops it too.
        fragment.refreshLayout.refreshFinish(0);
    }
}
