/*
 * Shows the demand-investment summary: yesterday's interest, the expected buxi amount and the
 * total invested, each rounded to two decimals. The figures start at "0.00", are filled from the
 * cache in initView and are requested again on every onResume, and only a successful answer is
 * shown. The buy, redeem and zadan image clicks are routed through the CallbackDispatcher
 * singleton. Listeners are registered under those view ids in initView, a click schedules dispatch
 * for its id, and onDestroy unregisters them. A table WebView stays invisible until loading
 * progresses while a network is active, and a RedeemSuccessHolder event closes the screen.
 */
package com.dalberix.cfp.ui.activity.fund;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.entity.myAccount.CashInInvestInfo;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.holder.RedeemSuccessHolder;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.NetworkUtils;
import com.dalberix.library.http.result.ResBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 活期投资
 */
public class FundIncomeingActivity extends BaseActivity implements android.view.View.OnClickListener {
    private TextView investAmountText;
    private TextView investTotalText;
    private TextView buxiAmountText;
    private TextView buxiHelpText;
    private TextView yesterdayPanel;
    private WebView tableWebView;
    AlertDialog loadingDialog = null;
    boolean loaded = false;
    float scrollRatio = 0.0f;

    private CashInInvestInfo investInfo;

    private LinearLayout topLayout;
    LinearLayout topViewLayout;
    private ImageView zadanImage;
    private CacheStore cacheStore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_investment;
    }

    @Override
    protected void initView() {
        // Must exist before showCachedInvestInfo, which reads cached info from it.
        cacheStore = new CacheStore(this);
        TitleBarLayout titleBarLayout = (TitleBarLayout) this.findViewById(R.id.title_bar_cash_investment);
        titleBarLayout.setTitleBarListener(new FundIncomeingCloseListener(this));
        yesterdayPanel = (TextView) this.findViewById(R.id.txt_yesterday_panel);
        yesterdayPanel.setOnClickListener(new FundIncomeingInvestClickListener(this));

        investTotalText = (TextView) this.findViewById(R.id.txt_all_investing);

        topLayout = (LinearLayout) this.findViewById(R.id.ll_top);

        investAmountText = (TextView) this.findViewById(R.id.tv_inv_amount);
        buxiAmountText = (TextView) this.findViewById(R.id.tv_buxi_mount);

        tableWebView = (WebView) this.findViewById(R.id.wevView_table);
        // Kept invisible until ProgressWebChromeClient sees progress while a network is active.
        tableWebView.setVisibility(View.INVISIBLE);
        tableWebView.getSettings().setBuiltInZoomControls(false);
        tableWebView.getSettings().setJavaScriptEnabled(true);
        tableWebView.setWebChromeClient(new ProgressWebChromeClient());
        tableWebView.setBackgroundColor(this.getResources().getColor(R.color.app_bg));

        LinearLayout buyButton = (LinearLayout) this.findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(this);
        LinearLayout redeemButton = (LinearLayout) this.findViewById(R.id.btn_redeem);
        redeemButton.setOnClickListener(this);

        buxiHelpText = (TextView) this.findViewById(R.id.tv_buxi_help);
        buxiHelpText.setOnClickListener(new FundIncomeingRuleClickListener(this));

        zadanImage = (ImageView) this.findViewById(R.id.iv_zadan_mylicai);
        zadanImage.setOnClickListener(this);

        // Order matters: the zero texts are set first, so cached figures, when present, overwrite
        // them in showCachedInvestInfo.
        resetAmountTexts();
        registerActionListeners();
        showCachedInvestInfo();
    }

    private void showCachedInvestInfo() {
        // If the cache returns null, showInvestInfo leaves the zero texts; saveCache is false, so
        // data just read from the cache is not written back.
        ResBean<CashInInvestInfo> ret = cacheStore.getCashInInvest();
        showInvestInfo(ret, false);
    }

    private void resetAmountTexts() {
        investAmountText.setText("0.00");
        buxiAmountText.setText("0.00");
        investTotalText.setText("0.00");
    }

    private void registerActionListeners() {
        // Each listener is keyed by the id of the view whose click dispatches it, and onClick
        // passes the same ids to scheduleDispatch.
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_buy, new FundIncomeingBuyClickListener(this));
        CallbackDispatcher.getInstance().registerCallback(R.id.btn_redeem, new FundIncomeingRedeemClickListener(this));
        CallbackDispatcher.getInstance().registerCallback(R.id.iv_zadan_mylicai, new FundIncomeingHelpClickListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to the screen refreshes the figures; requestInvestInfo
        // turns the loading indicator off.
        requestInvestInfo();
        topViewLayout = (LinearLayout) findViewById(R.id.ll_top_view);
        tableWebView.getViewTreeObserver().addOnPreDrawListener(new FundIncomeingPreDrawListener(this));
    }

    final void loadWebPage(String url) {
        //加cookie
        CfpApp.getInstance().clearWebCookies(this);
        Map<String,String> headers = new HashMap<String, String>();
        headers.put("cookie", "web_qtstr=" + CfpApp.getInstance().getUserManager().getWebQtStr() + ";");

        tableWebView.loadUrl(url,headers);
    }

    private void requestInvestInfo() {
        BaseHttpCallback<CashInInvestInfo> callback = new BaseHttpCallback<CashInInvestInfo>((BaseActivity) context, new FundIncomeingInfoCallback(this));
        callback.setShowLoading(false);
        ApiRequests.getCashInInvest((BaseActivity) context, callback);
    }

    void showInvestInfo(ResBean<CashInInvestInfo> response, boolean saveCache) {
        // Null, failed or empty responses return early and leave the current figures and the cache
        // as they were.
        if (response == null) {
            return;
        }
        if(!response.isSuccess() || response.getT() == null){
            return;
        }
        // Only callers that pass true write the response to the cache.
        if(saveCache){
            cacheStore.saveCashInInvest(response);
        }
        investInfo = response.getT();
        investAmountText.setText(DecimalFormatUtils.formatDecimalRounded(investInfo.getDemandYesterdayInterst(), 2, true, false));
        buxiAmountText.setText(DecimalFormatUtils.formatDecimalRounded(investInfo.getExpectBx(), 2, true, false));
        investTotalText.setText(DecimalFormatUtils.formatDecimalRounded(investInfo.getDemandTotalAmount(), 2, true, false));
        // requestFocus succeeds only on a focusable view, and in touch mode only if that view is
        // also focusable in touch mode, so both flags are set first.
        topLayout.setFocusable(true);
        topLayout.setFocusableInTouchMode(true);
        topLayout.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Clicks are not handled here; each known id is handed to the dispatcher's
        // scheduleDispatch under the id its listener was registered with, and other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.btn_buy:{ // 申购
                CallbackDispatcher.getInstance().scheduleDispatch(R.id.btn_buy);
                break;
            }
            case R.id.btn_redeem:{ // 赎回
                CallbackDispatcher.getInstance().scheduleDispatch(R.id.btn_redeem);
                break;
            }
            case R.id.iv_zadan_mylicai:{
                CallbackDispatcher.getInstance().scheduleDispatch(R.id.iv_zadan_mylicai);
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dispatcher comes from getInstance, so its entries are not tied to this activity's
        // lifetime; the three registered in initView are removed here.
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_buy);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.btn_redeem);
        CallbackDispatcher.getInstance().unregisterCallback(R.id.iv_zadan_mylicai);
        // 清空web cookie
        CfpApp.getInstance().clearWebCookies(this);
    }

    /**
     * Reacts to any progress value: on each update the table is shown if a network is active, and
     * otherwise it stays as it is.
     */
    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView w, int x) {
            if (NetworkUtils.isActiveNetworkAvailable((BaseActivity) context)) {
                tableWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Otto subscriber: a RedeemSuccessHolder event finishes the screen unless it is already
     * finishing, so repeated events do not finish it twice.
     */
    @com.squareup.otto.Subscribe
    public void getRedeemSuccess(RedeemSuccessHolder event){
        if(!FundIncomeingActivity.this.isFinishing()){
            this.finish();
        }
    }
}
