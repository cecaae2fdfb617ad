/*
 * Drives the home screen: it binds a HomePageBean, first the copy kept in CacheStore and then a
 * network response, to the rate header, the news banner, up to two activity panels, the notice
 * icon, 16 animation dot views and the buy button. Three java.util.Timer tasks never touch views
 * themselves. The wheel ticks every 60 ms, the rate count-up has its own timer, and the notice
 * scroll runs every 3 s; each posts a message with what 1, 2 or 3 to a BannerHandler. Taps on the
 * activity panels and the buy box go through CallbackDispatcher, so their callbacks are registered
 * in initView and onResume and removed in onPause. The count-up animation starts only for the
 * first network response, and refresh does nothing while a wheel or rate timer field is set.
 */
package com.dalberix.cfp.ui.activity.main.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.entity.Home.HomeActivityBean;
import com.dalberix.cfp.entity.Home.HomeNewsBean;
import com.dalberix.cfp.entity.Home.HomePageBean;
import com.dalberix.cfp.entity.Home.InformBean;
import com.dalberix.cfp.session.CallbackDispatcher;
import com.dalberix.cfp.ui.activity.main.MainActivity;
import com.dalberix.cfp.ui.adapter.HomeNewsPagerAdapter;
import com.dalberix.cfp.ui.adapter.HomeNewsTouchListener;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.AutoTextView;
import com.dalberix.cfp.ui.widgit.autoviewpager.AutoScrollViewPager;
import com.dalberix.cfp.ui.widgit.autoviewpager.LinePageIndicator;
import com.dalberix.cfp.ui.widgit.pullableview.PullToRefreshLayout;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.DecimalFormatUtils;
import com.dalberix.library.util.ScreenUtils;
import com.dalberix.library.util.SharedPrefsUtils;
import com.dalberix.library.util.TextHelper;
import com.dalberix.library.http.result.ResBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends MainBaseFragment implements View.OnClickListener {
	/**
	 * Written from egg_url and coupon_url on every successful response, including the cached one.
	 * Being static, the last values outlive this fragment instance.
	 */
	public static String eggUrl = null;
	public static String couponUrl = null;

	private View							rootView;

	TitleBarLayout	titleBar;
	FrameLayout						contentFrame;
	private AutoScrollViewPager 			newsViewPager ; 
	private LinePageIndicator 		newsIndicator ;
	private HomeNewsPagerAdapter 	newsAdapter ;
	private LinearLayout				buyNowLayout;

	private RelativeLayout			rightActivityLayout;
	private LinearLayout 			notLoginRateLayout;
	private LinearLayout 			activeRateLayout;
	LinearLayout			buyNowBox;
	LinearLayout			newsConfigLayout;
	private LinearLayout           investRateLayout;
	LinearLayout investRateBox;
	private RelativeLayout leftActivityLayout;
	private LinearLayout homeBuyLayout;
	private PullToRefreshLayout pullRefreshLayout;
	
	
	private ImageView rightNewsImage;
	private TextView yearRateText;
	private ImageView leftNewsImage;
	private TextView leftTitleText;
	private TextView leftPanelText;
	private TextView leftValueText;
	private TextView activeDescText;
	private TextView activeValText;
	private TextView activePercentText;
	private TextView rightTitleText;
	private TextView rightPanelText;
	private TextView rightValueText;
	private TextView leftUnitText;
	private TextView rightUnitText;
	/**
	 * While non-null, animateRateCount counts up instead of writing the target, and
	 * startWheelIfIdle and refresh both treat the screen as busy.
	 */
	private Timer rateTimer;
	private RateCountTask rateTask;
	private TextView homeRateText;
	private TextView alreadyBuyText;
	private TextView leftAmountText;
	private TextView buyButtonText;
	private ImageView buyArrowIcon;

	// 模拟动画球
 	private ImageView animDot1;
	private ImageView animDot2;
	private ImageView animDot3;
	private ImageView animDot4;
	private ImageView animDot5;
	private ImageView animDot6;
	private ImageView animDot7;
	private ImageView animDot8;
	private ImageView animDot9;
	private ImageView animDot10;
	private ImageView animDot11;
	private ImageView animDot12;
	private ImageView animDot13;
	private ImageView animDot14;
	private ImageView animDot15;
	private ImageView animDot16;

	ImageView[] animDots;

	// 已经亮了几个灯
	int dotLit;

	// 复利利率乘以10，作为滚动动画的目标值
    private int targetRate10;
	/**
	 * Tenths value shown by animateRateCount, incremented once per tick until it reaches
	 * targetRate10.
	 */
	private int currentRateStep;


	// 标志动画是否执行过
	private boolean hasAnimated = false;

	// 动画涉及到的三个状态
	private final int STATE_ONE = 1;
	private final int STATE_TWO = 2;
	private final int STATE_THREE = 3;

	// 公告的最新的时间
	private long lastInformTime = 0;
	RelativeLayout scrollPicLayout;
	private AutoTextView scrollText = null;
	Timer wheelTimer;
	WheelAnimTask wheelTask;
	
	boolean hasLoaded;

	ScaleAnimation scaleAnim;

	/**
	 * Set back to 0 each time restartWheelTimer starts a new wheel timer.
	 */
	int wheelStep;



	/**
	 * 缓存数据存储对象
	 */
	CacheStore homeCache = null;
	/**
	 * 首页数据
	 */
	private HomePageBean homePage;
	/**
	 * Kept from the last bindActivities call, even when that list was null or empty.
	 */
	List<HomeActivityBean> activityList;
	InformBean informBean;
	private double yearRate;
	private double compoundRate;
	private TextView subRateDotText;
	
	/**
	 * Remaining amount after dividing demand_balance_amount by 100. Together with percent it
	 * decides whether buying is disabled.
	 */
	private double	demandBalance;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_1;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		// Must exist before applyCachedData, at the end of this method, reads the stored home
		// page.
		homeCache = new CacheStore(getContext());

		// Read once here and sent with every home request; bindInform reads the same key again for
		// its own comparison.
		lastInformTime = SharedPrefsUtils.getLongWithDefault(getContext(), "SHARE_INFORM_KEY", 0l);
        
        // 右边加息利率
        subRateDotText = (TextView) view.findViewById(R.id.txt_sub_rate_dot);
		this.rootView = view;
		
		// 首页-滚动消息
        scrollText = (AutoTextView) view.findViewById(R.id.txt_whell_val);

		activeRateLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_activie_rate);
		notLoginRateLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_not_login_rate);

		// 显示活动栏
		activeDescText = (TextView) this.rootView.findViewById(R.id.txt_active_desc);
		activeValText = (TextView) this.rootView.findViewById(R.id.txt_active_val);
		activePercentText = (TextView) this.rootView.findViewById(R.id.txt_active_percent);
		
		leftNewsImage = (ImageView) this.rootView.findViewById(R.id.img_news_left);
		rightNewsImage = (ImageView) this.rootView.findViewById(R.id.img_news_right);
		// 活动标题
		leftTitleText = (TextView) this.rootView.findViewById(R.id.tv_left_title);
		leftPanelText = (TextView) this.rootView.findViewById(R.id.tv_left_panel);
		leftValueText = (TextView) this.rootView.findViewById(R.id.tv_left_value);
		rightTitleText = (TextView) this.rootView.findViewById(R.id.tv_right_title);
		rightPanelText = (TextView) this.rootView.findViewById(R.id.tv_right_panel);
		rightValueText = (TextView) this.rootView.findViewById(R.id.tv_right_value);
		leftUnitText = (TextView) this.rootView.findViewById(R.id.txt_left_unit);
		rightUnitText = (TextView) this.rootView.findViewById(R.id.txt_right_unit);

		scrollPicLayout = (RelativeLayout) this.rootView.findViewById(R.id.ll_scroll_pic);

		newsConfigLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_news_config);
		
		investRateBox = (LinearLayout) this.rootView.findViewById(R.id.ll_invest_rate);

		// 年化收益率
		yearRateText = (TextView) this.rootView.findViewById(R.id.txt_top_year_rate);

		// 点击立即购买按钮跳转
		buyNowBox = (LinearLayout) this.rootView.findViewById(R.id.ll_buy_now);
		
		pullRefreshLayout = (PullToRefreshLayout) this.rootView.findViewById(R.id.pull_view_home1);
		pullRefreshLayout.setFakePullup(true);
		pullRefreshLayout.setFakePullDown(true);
	
		investRateLayout = (LinearLayout) view.findViewById(R.id.ll_invest_rate);
		investRateLayout.setOnClickListener(new IncomeRateClickListener(this));
		// 标题栏
		titleBar = (TitleBarLayout) this.rootView.findViewById(R.id.title_bar_home);
		titleBar.setTitleBarListener(new ShareNoticeListener(this));

		// 内容
		contentFrame = (FrameLayout) this.rootView.findViewById(R.id.frame_content);
		LinearLayout wheelContent = (LinearLayout) this.rootView.findViewById(R.id.ll_wheel_content);
		
		ViewTreeObserver vto = buyNowBox.getViewTreeObserver();
		// Fires before buyNowBox is drawn, when layout sizes are known; the listener is handed
		// wheelContent along with this fragment.
		vto.addOnPreDrawListener(new PreDrawHeightListener(this, wheelContent));
		// 新闻配置图
		newsViewPager = (AutoScrollViewPager) this.rootView.findViewById(R.id.home_news_view_pager); 
		newsViewPager.setCycle(true);
		newsViewPager.setStopScrollWhenTouch(true);
		// Pages advance every 5000 ms in a loop and pause while the pager is touched.
		newsViewPager.setInterval(5000); 
		newsViewPager.setBorderAnimation(true);	
		newsViewPager.setSlideBorderMode(1);
		newsViewPager.setAutoScrollDurationFactor(5);
		
		newsIndicator = (LinePageIndicator) this.rootView.findViewById(R.id.home_news_indicator);

		leftActivityLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_left_activity);
		leftActivityLayout.setOnClickListener(this);
		rightActivityLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_right_activity);
		rightActivityLayout.setOnClickListener(this);

		// 首页利率
		homeRateText = (TextView) this.rootView.findViewById(R.id.txt_home_rate);
		
		// The same asset font is applied to both the rate number and its percent text.
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/AvenirLT85Heavy.ttf");
		homeRateText.setTypeface(font);
		TextView ratePercentText = (TextView) this.rootView.findViewById(R.id.txt_rate_percent);
		ratePercentText.setTypeface(font);
		
		// 用户已经购买文字
		alreadyBuyText = (TextView) this.rootView.findViewById(R.id.tv_home_already_buy);
		// 可购买剩余金额
		leftAmountText = (TextView) this.rootView.findViewById(R.id.tv_home_left);
		
		buyNowLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_buy_now);
		// buyNowBox and buyNowLayout are looked up by the same id, so this is the one view whose
		// tap onClick forwards to the ll_buy_now callback.
		buyNowLayout.setOnClickListener(this);
		// 立即购买文字
		buyButtonText = (TextView) this.rootView.findViewById(R.id.tv_home_buy);
		// 箭头
		buyArrowIcon = (ImageView) this.rootView.findViewById(R.id.img_home_buy);
		// 立即购买总布局
		homeBuyLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_home_buy);
		
		// 球
		initAnimDots();

        // 注册立即购买的回调
		registerBuyClick();
        
        // 应用缓存数据
        applyCachedData();
	}
	
	private void applyCachedData() {
        final ResBean<HomePageBean> resBean = homeCache.getHomePage();
        // Nothing is bound when no cached page is returned, and a cached failure response binds
        // nothing either, since handleHomeResponse checks isSuccess.
        if (resBean != null) {
        	handleHomeResponse(resBean, true);
        }
    }
    
    /**
     * Called from initView and again from onResume, because onPause removes this registration. The
     * callback runs when onClick schedules a dispatch for ll_buy_now.
     */
    private void registerBuyClick() {
        // 注册callback到dispatcher
        CallbackDispatcher.getInstance().registerCallback(
				R.id.ll_buy_now,
                new BuyEntryCallback(this));
    }
	
	private void initAnimDots() {
		animDot1 = (ImageView) rootView.findViewById(R.id.iv_anim_1);
		animDot2 = (ImageView) rootView.findViewById(R.id.iv_anim_2);
		animDot3 = (ImageView) rootView.findViewById(R.id.iv_anim_3);
		animDot4 = (ImageView) rootView.findViewById(R.id.iv_anim_4);
		animDot5 = (ImageView) rootView.findViewById(R.id.iv_anim_5);
		animDot6 = (ImageView) rootView.findViewById(R.id.iv_anim_6);
		animDot7 = (ImageView) rootView.findViewById(R.id.iv_anim_7);
		animDot8 = (ImageView) rootView.findViewById(R.id.iv_anim_8);
		animDot9 = (ImageView) rootView.findViewById(R.id.iv_anim_9);
		animDot10 = (ImageView) rootView.findViewById(R.id.iv_anim_10);
		animDot11 = (ImageView) rootView.findViewById(R.id.iv_anim_11);
		animDot12 = (ImageView) rootView.findViewById(R.id.iv_anim_12);
		animDot13 = (ImageView) rootView.findViewById(R.id.iv_anim_13);
		animDot14 = (ImageView) rootView.findViewById(R.id.iv_anim_14);
		animDot15 = (ImageView) rootView.findViewById(R.id.iv_anim_15);
		animDot16 = (ImageView) rootView.findViewById(R.id.iv_anim_16);

		// Array order follows iv_anim_1 to iv_anim_16. updateProgress resets all 16, and dotLit is
		// a count out of these entries.
		animDots = new ImageView[16];

		animDots[0] = animDot1;
		animDots[1] = animDot2;
		animDots[2] = animDot3;
		animDots[3] = animDot4;

		animDots[4] = animDot5;
		animDots[5] = animDot6;
		animDots[6] = animDot7;
		animDots[7] = animDot8;

		animDots[8] = animDot9;
		animDots[9] = animDot10;
		animDots[10] = animDot11;
		animDots[11] = animDot12;

		animDots[12] = animDot13;
		animDots[13] = animDot14;
		animDots[14] = animDot15;
		animDots[15] = animDot16;
	}

	@Override
	protected void initData() {
		requestHomeData();
	}

	/**
	 * A null or empty list leaves both panels as they were. One item hides the right panel, and
	 * with two or more items only the first two are shown. A desc_right ending in "%" is split, so
	 * "8.5%" shows "8.5" with a separate "%" unit. CfpApp activityLinkUrl ends up holding the link of
	 * the last bound item.
	 */
	private void bindActivities(final List<HomeActivityBean> activityList) {
		this.activityList = activityList;
		if (activityList == null || activityList.size() == 0){
			// do nothing
		} else if (activityList.size() == 1) {
			rightActivityLayout.setVisibility(View.GONE);
			
			// 左边活动标题
			leftTitleText.setText(activityList.get(0).title);
			// 左边活动描述	
			leftPanelText.setText(activityList.get(0).desc_left);
			leftValueText.setText(activityList.get(0).desc_right);
			String leftText = activityList.get(0).desc_right;
			if (leftText.endsWith("%")) {
				leftValueText.setText(leftText.substring(0, leftText.length() - 1));
				leftUnitText.setText("%");
				leftUnitText.setVisibility(View.VISIBLE);
			}
			// 左边活动图片	
			if (!TextHelper.isEmpty(activityList.get(0).img_url)) {
				ImageLoaderHelper.display(leftNewsImage, activityList.get(0).img_url);
			}

			CfpApp.getInstance().activityLinkUrl = activityList.get(0).link_url;
		} else {
			rightActivityLayout.setVisibility(View.VISIBLE);
			// 左边活动标题
			leftTitleText.setText(activityList.get(0).title);
			// 左边活动描述
			leftPanelText.setText(activityList.get(0).desc_left);
			leftValueText.setText(activityList.get(0).desc_right);
			String leftText = activityList.get(0).desc_right;
			if (leftText.endsWith("%")) {
				leftValueText.setText(leftText.substring(0, leftText.length() - 1));
				leftUnitText.setText("%");
				leftUnitText.setVisibility(View.VISIBLE);
			}
			// 左边活动图片
			if (!TextHelper.isEmpty(activityList.get(0).img_url)) {
				ImageLoaderHelper.display(leftNewsImage, activityList.get(0).img_url);
			}

			// 右边活动标题
			rightTitleText.setText(activityList.get(1).title);
			// 右边活动描述
			rightPanelText.setText(activityList.get(1).desc_left);
			rightValueText.setText(activityList.get(1).desc_right);
			CfpApp.getInstance().activityLinkUrl = activityList.get(1).link_url;

			String rightText = activityList.get(1).desc_right;
			if (rightText.endsWith("%")) {
				rightValueText.setText(rightText.substring(0, rightText.length() - 1));
				rightUnitText.setText("%");
				rightUnitText.setVisibility(View.VISIBLE);
			}
			
			// 右边活动图片
			if (!TextHelper.isEmpty(activityList.get(1).img_url)) {
				ImageLoaderHelper.display(rightNewsImage, activityList.get(1).img_url);
			}
		}
		registerActivityListeners();
	}
	
	/**
	 * Only ever switches the notice icon to the red version. A response without a newer notice
	 * leaves the icon as it was. Example: has_new_inform 1 with last_inform_time 200 against a
	 * stored 150 turns it red.
	 */
	private void bindInform(InformBean informBean) {
		this.informBean = informBean;
		if (informBean != null) {
			long localTime = SharedPrefsUtils.getLongWithDefault(getContext(), "SHARE_INFORM_KEY", 0l);
			if (informBean.has_new_inform > 0 && ((informBean.last_inform_time) > localTime)) {
				titleBar.getRightImageBtn().setImageResource(R.mipmap.ic_notice_home_red);
			}
		}
	}

	/**
	 * Called after every activity bind and again on resume, since onPause unregisters both panel
	 * ids.
	 */
	private void registerActivityListeners() {
		CallbackDispatcher.getInstance().registerCallback(
				R.id.rl_left_activity,
				new ActivityLinkCallback(this));

		CallbackDispatcher.getInstance().registerCallback(
				R.id.rl_right_activity,
				new SecondActivityLinkCallback(this));
	}

	/**
	 * 请求首页数据
	 */
	private void requestHomeData() {
		// The loading indicator is turned off. HomeDataCallback receives the response, and
		// lastInformTime is passed as read in initView.
		BaseHttpCallback newsCallback = new BaseHttpCallback<HomePageBean>(activity, new HomeDataCallback(this));
		newsCallback.setShowLoading(false);

		RequestApi.loadHomePage(activity, lastInformTime, newsCallback);
	}

	/**
	 * Needs both the bean and its popup; otherwise no dialog is shown.
	 */
	void showPopupIfNeeded(HomePageBean homeBean) {
		// 显示弹窗
		if (homeBean != null && homeBean.popup != null) {
			showPopupDialog(homeBean);
		}
	}

	/**
	 * Sends key and productId through ApiRequests.submitReaction with the loading indicator off;
	 * StringDataCallback receives the String result.
	 */
	void loadProductDetail(String key, String productId) {
		BaseHttpCallback callback = new BaseHttpCallback<String>(getBaseActivity(), new StringDataCallback(this));
		callback.setShowLoading(false);
		ApiRequests.submitReaction(getBaseActivity(), key, productId, callback);
	}


	private void showPopupDialog(HomePageBean homePageBean) {
		LinearLayout popupContentLayout = (LinearLayout) getBaseActivity().getLayoutInflater().inflate(R.layout.layout_img_dialog, null);
		ImageView closeImg = (ImageView) popupContentLayout.findViewById(R.id.img_close);
		closeImg.setOnClickListener(new PopupConfirmListener(this, homePageBean));
		ImageView bgImage = (ImageView) popupContentLayout.findViewById(R.id.img_bg);
		ImageLoaderHelper.display(bgImage, homePageBean.popup.img_url);

		// img_height and img_width hold dip counts as text. "300" becomes 300 dp converted to
		// pixels, an empty value keeps the image's natural size, and non-numeric text makes
		// parseInt throw NumberFormatException.
		if (!TextHelper.isEmpty(homePageBean.popup.img_height)) {
			bgImage.setMinimumHeight(ScreenUtils.dipToPx(getBaseActivity(), Integer.parseInt(homePageBean.popup.img_height)));
		}

		if (!TextHelper.isEmpty(homePageBean.popup.img_width)) {
			bgImage.setMinimumWidth(ScreenUtils.dipToPx(getBaseActivity(), Integer.parseInt(homePageBean.popup.img_width)));
		}

		bgImage.setOnClickListener(new PopupClickListener(this, homePageBean));
		showDialog(popupContentLayout, false);
	}

	private void bindYearRate(HomePageBean homePageBean) {
		if (homePageBean != null) {
			// Both rates are in hundredths. Buxi 100 and compound 650 give "7.5%" plus the label.
			// The sub rate then reads "+1.0%", because a double always prints at least one
			// decimal.
			String yearRateVal = (Double.valueOf(homePageBean.buxi_interest_rate_year) + Double.valueOf(homePageBean.compound_interest_rate_year)) / 100 + "%" + (getResources().getString(R.string.year_income_rate_label));
			String subRate = "+" + Double.valueOf(homePageBean.buxi_interest_rate_year) / 100 + "%";
	        yearRateText.setText(yearRateVal);
	        subRateDotText.setText(subRate);
	        
	        ((MainActivity)getContext()).setCurrentTag(yearRateVal);
		}
    }

	/**
     * 首页数据处理
     */
    void handleHomeResponse(ResBean<HomePageBean> data, boolean fromCache) {
		// A failed response changes nothing, not even the news timer.
		if (data.isSuccess()) {
            // Has no effect while a news task is already scheduled.
            startNewsTimer();
            homePage = data.getT();
			if (homePage != null) {
				bindYearRate(homePage);
				// 轮播图以及活动区域
				bindNewsBanner(homePage.lunbo_imgs);

				if (homePage != null) {
					// 活动列表显示
					bindActivities(homePage.activity);
					// 绑定红色公告
					bindInform(homePage.inform);

					// 复利年化利率
					yearRate = Double.valueOf(homePage.compound_interest_rate_year) / 100;
					// 650 becomes 6.5 and is shown as is, while 700 becomes 7.0 and is shown as
					// "7".
					if (yearRate == (int) yearRate) {
						homeRateText.setText("" + (int) yearRate);
					} else {
						homeRateText.setText("" + yearRate);
					}
					// 已经购买
					alreadyBuyText.setText("" + homePage.percent);
					// 可购买剩余金额
					demandBalance = Double.valueOf(homePage.demand_balance_amount) / 100;
					leftAmountText.setText(DecimalFormatUtils.formatDecimal(demandBalance,0,false)+"元");

					HomeFragment.eggUrl = homePage.egg_url;
					HomeFragment.couponUrl = homePage.coupon_url;

					// 剩余为0%立即购买改变置灰
					if (((int) Double.valueOf(homePage.percent).doubleValue() == 100) && (demandBalance == 0)) {
						String nextTime = homePage.next_time;
						buyNowLayout.setEnabled(false);
						buyButtonText.setText(nextTime);
						buyButtonText.setTextColor(getResources().getColor(R.color.txt_normal));
						homeBuyLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
						buyArrowIcon.setVisibility(View.GONE);
					} else {
						buyButtonText.setText("点击立即购买");
						buyButtonText.setTextColor(getResources().getColor(R.color.white));
						homeBuyLayout.setBackgroundResource(R.drawable.border_txt_z_5);
						buyArrowIcon.setVisibility(View.VISIBLE);
						buyNowLayout.setEnabled(true);
					}

					// 缓存首页数据不需要动画显示
					if (!fromCache) {
						if (!hasAnimated) {
							updateProgressWithRate(Double.valueOf(homePage.percent).doubleValue(), yearRate);
							// 只能执行一次
							hasAnimated = true;
						} else {
							updateProgress(Double.valueOf(homePage.percent).doubleValue());
						}
					}

					// 首页活动展示
					if (homePage.activity_rate != null) {
						activeDescText.setText(homePage.activity_rate.title);
						// Only the text before the first "%" is shown, so "8.5%" displays "8.5".
						String[] activePercent =  homePage.activity_rate.rate.split("%");
						activeValText.setText(activePercent[0]);
						activeRateLayout.setVisibility(View.VISIBLE);
						notLoginRateLayout.setVisibility(View.GONE);
					} else {
						activeRateLayout.setVisibility(View.GONE);
						notLoginRateLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
    }

	private void updateProgressWithRate(double progress, double compoundRate) {
		// Rounds the share of 16 dots: 40% gives 6.4 + 0.5 = 6.9, so 6. Any nonzero progress
		// lights at least one dot (2% gives 0.82, raised to 1). Anything below 100% lights at most
		// 15 (98% gives 16.18, lowered to 15).
		dotLit = (int) (((progress / 100) * 16) + 0.5);
		if (dotLit == 0 && progress != 0) {
			dotLit = 1;
		}
		if (dotLit == 16 && progress != 100) {
			dotLit = 15;
		}

		this.compoundRate = compoundRate;
		// Truncated to tenths for the count-up, so 6.5 becomes 65 and any digits past the first
		// decimal are dropped.
		this.targetRate10 = (int) (10 * compoundRate);

		// Does nothing if a wheel or rate timer already exists.
		startWheelIfIdle();
	}

	private void startWheelIfIdle() {
		if (wheelTimer == null && rateTimer == null){
			restartWheelTimer();
		}
	}
		
	/**
	 * 更新动画
	 */
	private void updateProgress(double progress) {
		// 计算需要显示的灯数
		dotLit = (int) (((progress / 100) * 16) + 0.5);
		// Same rounding and clamping as updateProgressWithRate.
		if (dotLit == 0 && progress != 0) {
			dotLit = 1;
		}
		if (dotLit == 16 && progress != 100) {
			dotLit = 15;
		}
		// 需要开始显示动画
		if (wheelTimer == null) {
			// All 16 dots go back to the m_ani_dot background before the wheel restarts. While a
			// wheel timer is running, only dotLit changes here.
			for (int i = 0; i < 16; i++) {
				animDots[i].setBackgroundResource(R.mipmap.m_ani_dot);
			}
			restartWheelTimer();
		}
	}

	// 重新计时开始
	private void restartWheelTimer() {
		// Any previous timer and task are cancelled first, so the old one stops ticking. The new
		// timer fires at once and then every 60 ms.
		wheelStep = 0;
		if (wheelTimer != null) {
			wheelTimer.cancel();
			wheelTimer = null;
		}
		if (wheelTask != null) {
			wheelTask.cancel();
			wheelTask = null;
		}
		wheelTimer = new Timer();
		wheelTask = new WheelAnimTask();
		wheelTimer.schedule(wheelTask, 0, 60);
	}

	/**
	 * Runs on the Timer thread and only posts what 1, leaving view work to handler.
	 */
	class WheelAnimTask extends TimerTask {
		@Override
		public void run() {
			Message message = Message.obtain();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	/**
	 * Posts what 2 through the handler of its homeFragment field rather than through the enclosing
	 * instance.
	 */
	class RateCountTask extends TimerTask {
		HomeFragment homeFragment;
		@Override
		public void run() {
			Message message = Message.obtain();
			message.what = 2;
			homeFragment.handler.sendMessage(message);
		}
	}

	/**
	 * Index into scroll_list for the next notice; it is not reset when a new response arrives.
	 */
	private int scrollIndex = 0;
	final void scrollNextNotice() {
		if (homePage != null && homePage.scroll_list != null && homePage.scroll_list.size() > 0) {
			// Wrapping spends one tick on the reset. With 3 items the ticks show items 0, 1 and 2,
			// then nothing changes, then item 0 shows again. reset() is called before each new
			// text.
			if (scrollIndex < homePage.scroll_list.size()) {
				scrollText.reset();
				scrollText.setText(homePage.scroll_list.get(scrollIndex++));
			} else {
				scrollIndex = 0;
			}
		}
	}

	/**
	 * Each tick shows currentRateStep in tenths and advances it by one. With target 65 the text
	 * runs 0.0, 0.1 … 6.4, and the tick that reaches 65 cancels the timer and task and writes
	 * 6.5. With no rateTimer the target is written directly. The target drops a trailing ".0", as
	 * the bound rate does: 70 shows "7".
	 */
	final synchronized void animateRateCount() {
		if (rateTimer == null) {
			homeRateText.setText(targetRate10 % 10 == 0 ? "" + targetRate10 / 10 : "" + (float) targetRate10 / 10);
			return;
		} else if (currentRateStep >= targetRate10 && rateTimer != null) {
			if (rateTimer != null) {
				rateTimer.cancel();
				rateTimer = null;
				homeRateText.setText(targetRate10 % 10 == 0 ? "" + targetRate10 / 10 : "" + (float) targetRate10 / 10);
			}

			if (rateTask != null) {
				rateTask.cancel();
				rateTask = null;
			}
			return;
		}
		homeRateText.setText("" + (float)currentRateStep / 10);
		currentRateStep++;
	}

	/**
	 * 处理新闻轮播
	 * @param bannerList
	 */
	private void bindNewsBanner(final List<HomeNewsBean> bannerList) {
        // A new adapter replaces the old one on every successful response. The indicator count
        // follows the list size, and auto-scroll restarts from page 0.
        newsAdapter = new HomeNewsPagerAdapter(activity, bannerList);
        newsViewPager.setAdapter(newsAdapter);
        newsIndicator.setViewPager(newsViewPager);
        newsIndicator.setCount(bannerList.size());
        newsViewPager.setCurrentItem(0, true);
        newsViewPager.startAutoScroll();

        // The touch listener is given the adapter just created.
        newsViewPager.setOnTouchListener(new HomeNewsTouchListener(newsAdapter));
    }
	
    @Override
	public void onClick(View view) {
		// Each case only schedules the callback registered under that view id.
		switch (view.getId()) {
		case R.id.rl_left_activity:
			CallbackDispatcher.getInstance().scheduleDispatch(R.id.rl_left_activity);
			break;
		case R.id.rl_right_activity:
			CallbackDispatcher.getInstance().scheduleDispatch(R.id.rl_right_activity);
			break;
		// 立即购买（和跳转都走这个）
		case R.id.ll_buy_now:
			CallbackDispatcher.getInstance().scheduleDispatch(R.id.ll_buy_now);
			break;
		default:
			break;
		}
	}

	
	@Override
	public void refresh() {
		// Ignored while either animation timer field is non-null, so a refresh cannot rebind data
		// in the middle of an animation.
		if (wheelTimer == null && rateTimer == null) {
			requestHomeData();
		}
	}
	
	/**
	 * Receives what 1 (wheel tick), what 2 (rate count) and what 3 (notice scroll) from the timer
	 * tasks.
	 */
	private Handler handler = new BannerHandler(this);
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-registers what onPause removed and restarts the notice timer.
		registerBuyClick();
		registerActivityListeners();
		startNewsTimer();
	}

	@Override
	public void onPause() {
		super.onPause();
		CallbackDispatcher.getInstance().unregisterCallback(R.id.rl_left_activity);
		CallbackDispatcher.getInstance().unregisterCallback(R.id.rl_right_activity);
		CallbackDispatcher.getInstance().unregisterCallback(R.id.ll_buy_now);

		// newsTask is set to null so startNewsTimer builds a fresh Timer on resume, since a
		// cancelled Timer cannot be scheduled again.
		if (newsTask != null) {
			newsTask.cancel();
			newsTask = null;
		}
		if (newsTimer != null) {
			newsTimer.cancel();
		}
	}
	/**
	 * startNewsTimer checks whether newsTask is null, not this field.
	 */
	private Timer newsTimer;
	private NewsScrollTask newsTask = null;
	
	private void startNewsTimer() {
		if (newsTask == null) {
			newsTimer = new Timer();
			newsTask = new NewsScrollTask();
			// The first notice scrolls after 1 s, then one every 3 s.
			newsTimer.schedule(newsTask, 1000, 3000);
		}
	}
	
	/**
	 * Posts what 3 from the Timer thread.
	 */
	class NewsScrollTask extends TimerTask {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = 3;
            handler.sendMessage(message);
        }
    }
}
