/*
 * Shows a list of fixed-investment items, or a no-data layout when there are none. initView binds
 * both views and hides the empty layout at the start. initData loads nothing, so items arrive only
 * through setItems, called from outside. setItems chooses which of the two views is visible, and
 * showItems creates the adapter on first use and afterwards hands each new list to the existing
 * adapter.
 */
package com.dalberix.cfp.ui.regular;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.FixInvestItemBean;
import com.dalberix.cfp.ui.adapter.RegularMoneyAdapter;
import com.dalberix.cfp.ui.activity.base.BaseFragment;
import com.dalberix.library.util.LogUtils;

import java.util.List;

/**
 * 基金定投
 */
public class RegularFundFragment extends BaseFragment {

    private LinearLayout emptyView;
    private ListView listView;
    private RegularMoneyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regular_mmng;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        emptyView = (LinearLayout) rootView.findViewById(R.id.layout_no_data);
        emptyView.setVisibility(View.GONE);
        listView = (ListView)rootView.findViewById(R.id.unscroll_list_view_regular);
        listView.setFocusable(false);
    }

    @Override
    protected void initData() {

    }

    private void showItems(List<FixInvestItemBean> bos){
        if(adapter == null){
            adapter = new RegularMoneyAdapter(activity, bos );
            listView.setAdapter(adapter);
        }else{
            adapter.setData(bos);
        }
    }

    /**
     * Must run after initView, since it uses emptyView and listView bound there; a null or empty
     * list shows the no-data layout and leaves the adapter untouched.
     */
    public void setItems(List<FixInvestItemBean> bos){

        if(bos != null && bos.size() > 0){
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            showItems(bos);
            LogUtils.logError("listviewRegular.setVisibility(View.VISIBLE);");
        }
        else{
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            LogUtils.logError("listviewRegular.setVisibility(View.GONE);");
        }
    }
}
