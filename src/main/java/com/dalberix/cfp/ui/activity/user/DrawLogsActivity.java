/*
 * Lists the user's withdrawal records in a pull-to-refresh list. initViews wires the title bar,
 * the refresh listener, the item click listener and the empty-state text. The first window focus
 * change starts an automatic refresh. loadPage asks ApiRequest.getDrawLogs for one page of 10
 * records, and every response goes to the same loadCallback.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Handler;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.adapter.LogListAdapter;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.request.ApiRequest;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;
import com.dalberix.cfp.ui.widgit.pullableview.PullableListView;

public class DrawLogsActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    PullableListView listView;
    LogListAdapter adapter;
    PullToRefreshLayout refreshLayout;
    /**
     * Makes sure the automatic refresh runs only once, even though onWindowFocusChanged fires on
     * every focus gain and loss.
     */
    private boolean firstLoad=true;
    TextView emptyText;
    private AdapterView.OnItemClickListener itemClickListener = new DrawLogsItemClickListener(this);
    Handler handler = new Handler();
    /**
     * One callback instance is shared by every page request, so the responses for all pages go to
     * the same DrawLogsLoadCallback.
     */
    private ActivityCallback loadCallback = new ActivityCallback<>(this,new DrawLogsLoadCallback(this));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_logs;
    }

    @Override
    protected void initViews() {

        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new DrawLogsTitleBarListener(this));
        listView = (com.dalberix.cfp.ui.widgit.pullableview.PullableListView)findViewById(R.id.list_p_view);
        refreshLayout =(PullToRefreshLayout) findViewById(R.id.pull2layout);
        refreshLayout.setOnRefreshListener(new DrawLogsRefreshListener(this));
        listView.setOnItemClickListener(itemClickListener);
        emptyText = (TextView)findViewById(R.id.txt_no_record);

    }

    /**
     * Starts at 1. The parameter of loadPage shadows this field, so that method uses the page
     * passed to it, not this value.
     */
    int page=1;
    private void loadPage(int page) {
        // Page size is fixed at 10, so page 3 asks for records 21 to 30.
        ApiRequest.getDrawLogs(DrawLogsActivity.this, page, 10, loadCallback);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Checks only firstLoad, not hasFocus, so the very first focus change of either kind
        // triggers the refresh.
        if(firstLoad)
        {
            refreshLayout.autoRefresh();
            firstLoad=false;
        }
    }

}
