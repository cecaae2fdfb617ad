/*
 * Lists banks for the user to choose from. initView attaches the title bar and list listeners,
 * reads a pinyin keyword from the intent, and starts the list request. BankListLoadCallback
 * receives the response, and BankListItemClickListener handles row taps.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.widget.AdapterView;
import android.widget.ListView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.adapter.BankChoiceAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;

/**
 * 选择银行界面
 */
public class BankListChoiceActivity extends BaseActivity {
    private TitleBarLayout titleBar;

    /**
     * 银行列表ListView
     */
    ListView bankListView;
    /**
     * 银行列表Adapter
     */
    BankChoiceAdapter bankAdapter;

    /**
     * 选择银行时的，拼音关键字搜索
     */
    private String bankPinyin = "";

    /**
     * 标题栏监听
     */
    private ItemClickListener titleListener = new BankListTitleBarListener(BankListChoiceActivity.this);

    /**
     * 银行列表点击监听
     */
    AdapterView.OnItemClickListener itemClickListener = new BankListItemClickListener(BankListChoiceActivity.this);

    /**
     * 获得布局Id
     *
     * @return 布局Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_list_choice;
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleListener);
        bankListView = (ListView) findViewById(R.id.bank_choice_list_view);
        bankListView.setOnItemClickListener(itemClickListener);
        //get pinyin keys of bank
        bankPinyin = getIntent().getStringExtra("INTENT_BANK_PINYIN");
        // bankPinyin, read just above, becomes null when the intent lacks INTENT_BANK_PINYIN,
        // because getStringExtra replaces the "" initializer. The load starts from initView after
        // the listeners are attached, since initData is empty here.
        loadBankList();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    private void loadBankList() {
        // A new callback is built for each load, and BankListLoadCallback, given this activity,
        // receives the response.
        BaseHttpCallback requestU = new BaseHttpCallback<>(BankListChoiceActivity.this, new BankListLoadCallback(BankListChoiceActivity.this));
        ApiRequests.getProductList(BankListChoiceActivity.this, requestU);
    }
}
