/*
 * Shows the signed-in user's account summary. initView finds each panel view, wires same-package
 * click listeners that each hold this fragment, resets the panels to placeholders and asks for
 * data. refresh starts the account home request only when an activity is attached, the user is
 * logged in and a network is active. MyHomeDataCallback then stores the result in homeData, caches
 * it and hands it to bindHomeData, which fills the amounts and toggles the optional rows. Otto
 * events for logout and recharge success reset or reload the panels, and onResume re-evaluates the
 * VIP rows and the rate tag.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.MyHomeBean;
import com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity;
import com.dalberix.cfp.ui.activity.main.MainActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.holder.CountValueHolder;
import com.dalberix.cfp.ui.holder.LogoutHolder;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.view.RedPotTextView;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.NetworkUtils;
import com.dalberix.library.util.SharedPrefsUtils;
import com.dalberix.library.util.TextHelper;

import java.util.List;

/**
 * 我的账户首页
 */
public class AccountHomeFragment extends MainBaseFragment {
    private PullToRefreshLayout pullRefreshLayout;
    private RedPotTextView familyAccountText;
    private TextView yesterdayComeText;             //昨日收益
    private TextView allIncomeText;                 //累计收益
    private TextView allInvestingText;              //总资产
    private TextView yangAccountAllText;
    private TextView balanceText;                   //余额
    private TextView yangBalanceText;
    private TextView investingText;                 //在投
    private TextView fixInvestingText;              //定存在投
    private TextView friendCountText;               //邀请好友收益
    private TextView couponCountText;               //优惠券数量
    /**
     * Its text comes from MainActivity.getCurrentTag in onResume, not from the home response.
     */
    private TextView topYearRateText = null;        //利率信息
    private TextView yesterdayPanelText;
    private TextView yesterdayRmbText;
    private TextView yangAccumulateText;
    private TextView myYangAccountText;
    private LinearLayout rechargeButton;            //充值按钮
    private LinearLayout getCashButton;             //提现按钮
    private RelativeLayout processRechargeLayout;    //充值处理
    private RelativeLayout cashFixLayout;            //定存在投
    private RelativeLayout cashInvestmentLayout;
    private RelativeLayout drawDetailLayout;         //提现明细
    private RelativeLayout cashDetailLayout;         //资金明细
    private RelativeLayout couponLayout;             //优惠券布局
    private RelativeLayout friendInvestedLayout;     //好友投资布局
    private RelativeLayout familyAccountLayout;      //家庭账户布局
    private View couponSplitView;
    /**
     * First pending trade from the last bound response. bindHomeData sets it and
     * ProcessRechargeClickListener reads it to pass to openAdvanceTrade, so it is package-private.
     */
    MyHomeBean.TradeingBean advanceTrade = null;    //预处理交易
    /**
     * Divider that refreshVipVisibility shows and hides together with cashFixLayout.
     */
    View fixSplitView = null;                        //定存线
    private TitleBarLayout titleBar;                 //标题栏
    /**
     * Last response body, written by MyHomeDataCallback just before it calls bindHomeData; null
     * until the first successful load.
     */
    MyHomeBean homeData;
    /**
     * Callback of the most recent getMyHome call; each loadHomeData replaces it with a new
     * instance.
     */
    private BaseHttpCallback homeRequest = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_2;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pullRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull_view_home2);
        pullRefreshLayout.setFakePullup(true);
        pullRefreshLayout.setFakePullDown(true);
        couponSplitView = view.findViewById(R.id.v_sp_rl_coupon);
        friendCountText = (TextView) view.findViewById(R.id.txt_frient_count);
        friendInvestedLayout = (RelativeLayout) view.findViewById(R.id.rl_frient_invested);
        // Each listener receives this fragment so it can reach the fragment's package-private
        // members and its activity.
        friendInvestedLayout.setOnClickListener(new FriendInvestedClickListener(this));

        familyAccountText = (RedPotTextView) view.findViewById(R.id.txt_familay_account);
        familyAccountLayout = (RelativeLayout) view.findViewById(R.id.rl_family_account);
        familyAccountLayout.setOnClickListener(new FamilyAccountClickListener(this));

        topYearRateText = (TextView) view.findViewById(R.id.txt_top_year_rate);


        myYangAccountText = (TextView) view.findViewById(R.id.txt_my_acc_yang);

        yesterdayPanelText = (TextView) view.findViewById(R.id.txt_yesterday_panel);
        yesterdayPanelText.setOnClickListener(new InvestDetailClickListener(this));

        drawDetailLayout = (RelativeLayout) view.findViewById(R.id.rl_draw_dtl);
        drawDetailLayout.setOnClickListener(new DrawLogsClickListener(this));

        cashFixLayout = (RelativeLayout) view.findViewById(R.id.rl_cash_fix);
        cashFixLayout.setOnClickListener(new FundFixingClickListener(this));

        yesterdayComeText = (TextView) view.findViewById(R.id.txt_yestertoday_come);
        yesterdayRmbText = (TextView) view.findViewById(R.id.tv_rmb_yes);
        allIncomeText = (TextView) view.findViewById(R.id.txt_all_income);

        yangAccumulateText = (TextView) view.findViewById(R.id.txt_yang_accumate);


        allInvestingText = (TextView) view.findViewById(R.id.txt_all_investing);
        yangAccountAllText = (TextView) view.findViewById(R.id.txt_yang_account_all);

        //余额面板
        balanceText = (TextView) view.findViewById(R.id.txt_blance);
        yangBalanceText = (TextView) view.findViewById(R.id.txt_yang_balance);

        investingText = (TextView) view.findViewById(R.id.txt_investing);

        fixInvestingText = (TextView) view.findViewById(R.id.txt_fix_investing);

        couponCountText = (TextView) view.findViewById(R.id.txt_youhui_count);

        titleBar = (TitleBarLayout) view.findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new LoginOrSettingsClickListener(this));

        cashInvestmentLayout = (RelativeLayout) view.findViewById(R.id.rl_cash_investment);
        cashInvestmentLayout.setOnClickListener(new FundIncomingClickListener(this));

        cashDetailLayout = (RelativeLayout) view.findViewById(R.id.rl_cash_detail);
        cashDetailLayout.setOnClickListener(new CapitalDetailsClickListener(this));

        couponLayout = (RelativeLayout) view.findViewById(R.id.rl_coupon);
        couponLayout.setOnClickListener(new CouponClickListener(this));

        rechargeButton = (LinearLayout) view.findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(new RechargeClickListener(this));

        getCashButton = (LinearLayout) view.findViewById(R.id.btn_get_cash);
        getCashButton.setOnClickListener(new GetCashClickListener(this));

        processRechargeLayout = (RelativeLayout) view.findViewById(R.id.rl_precess_recharge);
        processRechargeLayout.setOnClickListener(new ProcessRechargeClickListener(this));
        fixSplitView = view.findViewById(R.id.view_fix_split);

        // Placeholders go in first, so the panels show dashes and hidden rows until a response is
        // bound, or keep them when refresh skips loading.
        resetViews();

        // May request nothing; see refresh for the three conditions.
        refresh();

        // Runs after the lookups because it needs familyAccountText.
        refreshFamilyRedPot();
    }

    /**
     * vip可见的线
     */
    private void refreshVipVisibility() {
        // All three checks must pass: logged in, a non-null user auth, and isVipUser. Any failure
        // hides both the cashFixLayout row and its divider. It is called from onResume and after
        // logout, so the rows follow the current session.
        if (CfpApp.getInstance().isLoggedIn() && CfpApp.getInstance().getUserManager().getUserAuth() != null && CfpApp.getInstance().getUserManager().getUserAuth().isVipUser()) {
            fixSplitView.setVisibility(View.VISIBLE);
            cashFixLayout.setVisibility(View.VISIBLE);
        } else {
            fixSplitView.setVisibility(View.GONE);
            cashFixLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新家庭账户个数
     */
    private void showFamilyCount(MyHomeBean homeBean) {
        // A non-null bean whose sub_account count is above zero shows the count with the 个 suffix,
        // for example count 2 gives "2个". A null bean, a null sub_account or a count of zero or
        // less shows 暂无. refreshLoginOut passes null to get this empty text.
        if (homeBean != null && homeBean.sub_account != null && homeBean.sub_account.count > 0) {
            familyAccountText.setText(homeBean.sub_account.count + "个");
        } else {
            familyAccountText.setText("暂无");
        }
    }

    /**
     * 家庭账户小红点
     */
    final void refreshFamilyRedPot() {
        // Defaults to false, so the red dot shows until FamilyAccountClickListener writes true
        // when a logged-in user opens family accounts.
        boolean hasAccessClicked = SharedPrefsUtils.getBoolean(activity, "NEW_V_FAMILY_ALTER", false);
        if (!hasAccessClicked) {
            familyAccountText.setRedPotOffset(7, 12);
            familyAccountText.setRedPotVisible(true);
            // Requests a redraw so the new dot state is painted.
            familyAccountText.invalidate();
        } else {
            // Once the flag is set, every call also runs refreshAccountTabRedPot, so activity must be a
            // MainActivity.
            familyAccountText.setRedPotVisible(false);
            familyAccountText.invalidate();
            ((MainActivity) activity).refreshAccountTabRedPot();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result of getActivity() is cast to MainActivity, so the fragment must be hosted there. VIP
        // rows are re-evaluated on every call.
        topYearRateText.setText(((MainActivity) getActivity()).getCurrentTag());
        refreshVipVisibility();
    }

    /**
     * Returns the panels to their not-loaded look: dashes for income and totals, empty count
     * texts, and the unit labels, coupon row and pending-recharge row hidden. initView uses it
     * before the first load and refreshLoginOut uses it after logout.
     */
    private void resetViews() {
        yesterdayComeText.setText("--");
        allIncomeText.setText("--");
        couponLayout.setVisibility(View.GONE);
        couponSplitView.setVisibility(View.GONE);
        processRechargeLayout.setVisibility(View.GONE);
        friendCountText.setText("");
        yesterdayRmbText.setVisibility(View.GONE);
        yangAccumulateText.setVisibility(View.GONE);

        allInvestingText.setText("- -");
        yangAccountAllText.setVisibility(View.GONE);
        balanceText.setText("- -");
        yangBalanceText.setVisibility(View.GONE);
        investingText.setText("");
        myYangAccountText.setVisibility(View.GONE);
        couponCountText.setText("");
    }

    /**
     * 绑定我的首页
     */
    void bindHomeData(MyHomeBean homeBean) {
        // A null bean leaves every view unchanged. Past this check, account_info and coupon are
        // dereferenced directly, so the response must carry both.
        if (homeBean != null) {
            //1.家庭账户
            showFamilyCount(homeBean);

            //1.邀请好友收益
            friendCountText.setText(homeBean.inviteFriendProfit);

            //2.累计收益
            allIncomeText.setText(homeBean.account_info.getDemandTotalInterest() + "");

            //3.昨日收益 (元)
            if (homeBean.account_info.getDemandYesterdayInvest() != 0) {
                // A non-zero yesterday value shows the currency label and the rounded amount.
                // Exactly zero shows -- and hides the label, matching resetViews.
                yesterdayRmbText.setVisibility(View.VISIBLE);
                yesterdayComeText.setText(DecimalFormatUtils.formatDecimalRounded(homeBean.account_info.getDemandYesterdayInvest(), 2, true, false));
            } else {
                yesterdayRmbText.setVisibility(View.GONE);
                yesterdayComeText.setText("--");
            }

            //4.有累计收益时显示
            if (homeBean.account_info.getDemandTotalInterest() != 0) {
                // The accumulate label appears only when total interest is non-zero. The total
                // itself is appended to an empty string above instead of going through
                // formatDecimalRounded like the other amounts.
                yangAccumulateText.setVisibility(View.VISIBLE);
            } else {
                yangAccumulateText.setVisibility(View.GONE);
            }

            //5.总资产
            allInvestingText.setText(DecimalFormatUtils.formatDecimalRounded(homeBean.account_info.getAllDemandTotalAmount(), 2, true, false));

            // The yang labels beside the total, the balance and the account title become visible
            // on every bind; only resetViews hides them again.
            yangAccountAllText.setVisibility(View.VISIBLE);

            //7.余额
            balanceText.setText(DecimalFormatUtils.formatDecimalRounded(homeBean.account_info.getCurrBalance(), 2, true, false));

            yangBalanceText.setVisibility(View.VISIBLE);

            //9.在投
            investingText.setText(DecimalFormatUtils.formatDecimalRounded(homeBean.account_info.getDemandTotalAmount(), 2, true, false));

            //10.定存在投
            fixInvestingText.setText(DecimalFormatUtils.formatDecimalRounded(homeBean.account_info.get_wealth_amount(), 2, true, false));

            myYangAccountText.setVisibility(View.VISIBLE);

            //12.优惠券
            if (homeBean.coupon.show.equals("0")) {
                // A show value of "0" hides the coupon row and its divider, and any other value
                // shows both. show must be non-null because equals is called on it.
                couponLayout.setVisibility(View.GONE);
                couponSplitView.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                couponSplitView.setVisibility(View.VISIBLE);
                // An empty count is taken as 0 and leaves the text blank, while "3" gives "3张". A
                // non-numeric count makes Integer.parseInt throw NumberFormatException.
                int countCoupon = !TextHelper.isEmpty(homeBean.coupon.count) ? Integer.parseInt(homeBean.coupon.count) : 0;
                if (countCoupon > 0) {
                    couponCountText.setText(countCoupon + "张");
                } else {
                    couponCountText.setText("");
                }
            }

            //13.充值处理
            processRechargeLayout.setVisibility(View.GONE);

            // The pending-recharge row was hidden just above. It becomes visible only when the
            // first advance_trade entry exists and has a non-empty order_id. Only that first entry
            // is kept in advanceTrade for the click handler.
            List<MyHomeBean.TradeingBean> trades = homeBean.advance_trade;
            if (trades != null && trades.size() > 0) {
                advanceTrade = trades.get(0);
                // order_id is read without a null check, so each trade entry must carry it.
                if (advanceTrade != null && advanceTrade.order_id.length() > 0) {
                    processRechargeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Left empty; the first load is triggered from initView through refresh.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void refresh() {
        // All three conditions must hold. Otherwise nothing is requested and the views keep what
        // they show. Both initView and onRechargeSucc call this.
        if (activity != null && CfpApp.getInstance().isLoggedIn() && NetworkUtils.isActiveNetworkAvailable(activity)) {
            loadHomeData();
        }
    }

    public void loadHomeData() {
        // Each load gets a new callback: success goes to MyHomeDataCallback, errors go to
        // RequestErrorCallback, and no loading indicator is shown.
        homeRequest = new BaseHttpCallback<>(activity, new MyHomeDataCallback(this));
        homeRequest.setErrorListener(new RequestErrorCallback(this));
        homeRequest.setShowLoading(false);
        ApiRequests.getMyHome(activity, homeRequest);
    }

    /**
     * 进入预处理
     */
    void openAdvanceTrade(MyHomeBean.TradeingBean advance) {
        // A null trade does nothing. Otherwise the order id and type travel in the bundle to
        // SinaH5URLSwitchActivity.
        if (advance != null) {
            Bundle b = new Bundle();
            b.putString("INTENT_ORDER_ID", advance.order_id);
            b.putString("INTENT_ORDER_TYPE", advance.type);
            startPageWithBundle(SinaH5URLSwitchActivity.class, b);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void refreshLoginOut(LogoutHolder f) {
        // Otto handler for LogoutHolder events. It resets the panels, shows the empty family text
        // and re-runs the VIP check, which hides the VIP rows once isLoggedIn reports false.
        resetViews();
        showFamilyCount((MyHomeBean) null);
        refreshVipVisibility();
    }

    /**
     * 充值成功
     */
    @Subscribe
    public void onRechargeSucc(CountValueHolder f) {
        // A CountValueHolder event reloads the summary, still subject to the login and network
        // checks in refresh.
        refresh();
    }
}
