/*
 * Shows the user's cash and investment summary: amount fields, a web table and five tappable
 * controls. Every onResume calls loadInvestPage, which requests the summary through ApiRequest
 * with CashInInvestInfoCallback and reloads the table page in a WebView made invisible first. Taps
 * reach onClick, which forwards the view id to the ClickEventManager singleton. Handlers for the
 * same five ids are registered during initViews and removed in onDestroy. A redeem-success event
 * on the Otto bus closes the screen.
 */
package com.dalberix.cfp.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.constant.CookieDomains;
import com.dalberix.cfp.entity.myAccount.CashInInvestInfo;
import com.dalberix.cfp.event.ClickEventManager;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.request.ApiRequest;
import com.dalberix.cfp.ui.request.event.RedeemSuccessEvent;
import com.dalberix.cfp.ui.view.TitleBarLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 现金/投资详情
 *
 */
public class CashInInvestment extends BaseActivity implements View.OnClickListener {
	//现金/投资页面导航栏部分
	LinearLayout topLayout;
	CashInInvestInfo investInfo;
	

	TextView investAmountText;//总资产
	TextView canBuyText;//可买份数
	TextView buxiAmountText;//补息金额
	private ImageView buxiImage;
	private ImageView yearInterestImage;
	TextView yearInterestText;//年收益率
	
	LinearLayout interestExtraLayout;//额外收益布局
	TextView yearInterestExtraText;//额外收益率

	WebView webView;
	AlertDialog alertDialog = null;


	private ImageView zadanImage; //砸蛋
	
	/**
	 * 将金额格式化为带逗号分隔的字符串
	 */
	public static String formatAmount(double amount){
		DecimalFormat df = new DecimalFormat(",###");
		if(amount == (int)amount){
			return df.format(Double.valueOf(String.valueOf((int)amount)));
		}else{
			String amountStr = BigDecimal.valueOf(amount).setScale(2, RoundingMode.DOWN).toPlainString();
			// Cuts the string after two decimal places; the loop below pads with zeros until the
			// point sits third from the end.
			if(amountStr.indexOf('.') < amountStr.length() - 3){
				amountStr = amountStr.substring(0, amountStr.indexOf('.') +3);
			}
			while(amountStr.charAt(amountStr.length() - 3) != '.'){
				amountStr += "0";
			}
			// only the integer part is grouped, so the decimals are not rounded into it
			return  df.format(Double.valueOf(amountStr.substring(0, amountStr.indexOf('.'))))
					+ amountStr.substring(amountStr.indexOf('.'), amountStr.length());
		}
	}
	
	
	
	/**
	 * Puts zero values in the four amount fields when the views are first set up.
	 */
	private void resetAmountTexts() {
		investAmountText.setText("0.00");
		canBuyText.setText("0");
		buxiAmountText.setText("0.00");
		yearInterestText.setText("0.00");
	}




	/**
	 * Registers one handler per view id. onClick forwards taps by these ids and onDestroy
	 * unregisters all five, so the three lists must change together.
	 */
	private void bindClickListeners() {
		ClickEventManager.getInstance().register(R.id.btn_buy, new CashInBuyClickHandler(this));
		ClickEventManager.getInstance().register(R.id.btn_redeem, new CashInRedeemClickHandler(this));
		ClickEventManager.getInstance().register(R.id.iv_buxi, new CashInBuxiClickHandler(this));
		ClickEventManager.getInstance().register(R.id.iv_year_interest, new CashInYearInterestClickHandler(this));
		ClickEventManager.getInstance().register(R.id.iv_zadan_mylicai, new CashInZadanClickHandler(this));
	}

	
	/**
	 * @description 网络加载当前的投资信息网页
	 */
	private void loadInvestPage() {
		// The summary request and the table page load separately; the WebView is made invisible
		// before its page loads.
		CashInInvestInfoCallback callback = new CashInInvestInfoCallback(this);
		ApiRequest.getCashInInvestInfo((BaseActivity) context,
				new ActivityCallback<>((BaseActivity) context,callback));

		webView.setVisibility(View.INVISIBLE);
		final String url = CookieDomains.INVEST_TABLE_URL;
		  WebSettings webSettings = webView.getSettings();  
		webView.getSettings().setBuiltInZoomControls(true);  
		webSettings.setJavaScriptEnabled(true);  
		webView.setWebChromeClient(new CashInWebChromeClient(this));  
		webView.setBackgroundColor(0);  
        webView.getBackground().setAlpha(0);
		webView.loadUrl(url);
		
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cash_investment;
	}

	@com.squareup.otto.Subscribe
	public void getRedeemSuccess(RedeemSuccessEvent redeemSuccess) {
		if(!isFinishing())
			finish();
	}

	@Override
	protected void initViews() {
		TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_cash_investment);
		titleBar.setTitleBarListener(new CashInInvestmentTitleBarListener(this));
		//顶部导航布局
		topLayout = (LinearLayout) findViewById(R.id.ll_top);
		
		
		investAmountText=(TextView) findViewById(R.id.tv_inv_amount);
		canBuyText=(TextView) findViewById(R.id.tv_personal_canbuy);
		buxiAmountText=(TextView) findViewById(R.id.tv_buxi_mount);
		yearInterestText=(TextView) findViewById(R.id.tv_year_interest);
		
		interestExtraLayout=(LinearLayout) findViewById(R.id.ll_interest_extrra);
		yearInterestExtraText=(TextView) findViewById(R.id.tv_year_interest_extra);
		

		webView = (WebView) findViewById(R.id.wevView_table);

		LinearLayout buyButton = (LinearLayout) findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(this);

		LinearLayout redeemButton = (LinearLayout) findViewById(R.id.btn_redeem);
		redeemButton.setOnClickListener(this);

		buxiImage = (ImageView) findViewById(R.id.iv_buxi);
		buxiImage.setOnClickListener(this);

		yearInterestImage = (ImageView) findViewById(R.id.iv_year_interest);
		yearInterestImage.setOnClickListener(this);

		zadanImage = (ImageView) findViewById(R.id.iv_zadan_mylicai);
		zadanImage.setOnClickListener(this);

		resetAmountTexts();
		bindClickListeners();
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View view) {
		// Each case hands the tapped view's id to ClickEventManager, which runs the handler
		// registered for it in bindClickListeners; other ids are ignored.
		switch (view.getId()) {
		case R.id.iv_buxi:
			ClickEventManager.getInstance().performClick(R.id.iv_buxi);
			break;
		case R.id.iv_year_interest:
			ClickEventManager.getInstance().performClick(R.id.iv_year_interest);
			break;
		case R.id.btn_buy:
			ClickEventManager.getInstance().performClick(R.id.btn_buy);
			break;
		case R.id.btn_redeem:
			ClickEventManager.getInstance().performClick(R.id.btn_redeem);
			break;
		case R.id.iv_zadan_mylicai:
			ClickEventManager.getInstance().performClick(R.id.iv_zadan_mylicai);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes the five handlers registered in bindClickListeners, so the singleton no longer
		// holds the handlers created with this activity.
		ClickEventManager.getInstance().unregister(R.id.btn_buy);
		ClickEventManager.getInstance().unregister(R.id.btn_redeem);
		ClickEventManager.getInstance().unregister(R.id.iv_buxi);
		ClickEventManager.getInstance().unregister(R.id.iv_year_interest);
		ClickEventManager.getInstance().unregister(R.id.iv_zadan_mylicai);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so coming back to this screen requests the summary again and
		// reloads the table page.
		loadInvestPage();
	}

}
