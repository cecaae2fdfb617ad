/*
 * Lists the banks returned by getBankList and hands the tapped one back as a BankSelectEvent
 * posted on the BusProvider bus, then closes. BankAddCardActivity's setSelectBank subscribes to
 * that event type. The list is requested from initViews, and the adapter is only created for a
 * successful, non-empty result. A failed or empty load therefore leaves the list blank with no
 * rows to tap.
 */
package com.dalberix.cfp.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.adapter.BankAdapter;
import com.dalberix.cfp.ui.biz.ApiRequest;
import com.dalberix.cfp.ui.biz.event.BankSelectEvent;
import com.dalberix.cfp.ui.listener.ActivityCallback;
import com.dalberix.cfp.ui.listener.TitleBarListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;

/**
 * 选择银行列表界面
 */
public class BankListChoiceActivity extends BaseActivity
{
    
    private TitleBarLayout titleBar;
    ListView bankListView;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_bank_list_choice;
    }
    
    private String bankPinyin = "";
    
    @Override
    protected void initViews()
    {
        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
        bankListView = (ListView)findViewById(R.id.bank_choice_list_view);
        bankListView.setOnItemClickListener(itemClickListener);
        bankPinyin = getIntent().getStringExtra("INTENT_BANK_PINYIN");
        loadBankList();
    }
    
    private TitleBarListener titleBarListener = new TitleBarListener()
    {
        
        @Override
        public void onclick(TitleBarEvent event, String tag)
        {
            if(event == TitleBarEvent.CLICK_BACK)
            {
                finish();
            }
        }
    };
    
    @Override
    protected void initData()
    {
        
    }
    
    /**
     * 获取所有银行列表
     */
    private void loadBankList()
    {
        ApiRequest.getBankList(this, new ActivityCallback<NewListResponseList<RespBankInfo>>(this,
            new ActivityCallbackListener<NewListResponseList<RespBankInfo>>()
            {
                @Override
                public void onActivityResponsed(ACTIVITY_RES_STATUS status, NewListResponseList<RespBankInfo> result)
                {
                    if(status == ACTIVITY_RES_STATUS.SUCCESS && result.list != null
                        && result.list.size() > 0)
                    {
                        
                        // The adapter is kept in a field because the item click listener reads the
                        // tapped bank from it.
                        bankAdapter = new BankAdapter(BankListChoiceActivity.this, result.list);
                        bankListView.setAdapter(bankAdapter);
                    }
                }
            }));
    }
    
    /**适配器**/
    BankAdapter bankAdapter;
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Positions map straight to adapter items, so the posted bank is the row that was
            // tapped. Finishing right after returns to the screen that opened this one.
            BankSelectEvent event = new BankSelectEvent();
            event.setBank((RespBankInfo)bankAdapter.getItem(position));
            BusProvider.getInstance().post(event);
            finish();
            
        }
    };
    
}
