/*
 * Endpoint URL constants, each a base URL followed by a fixed path. The three bases are read from
 * the system properties cfp.apiBaseUrl, cfp.ucBaseUrl and cfp.httpApiBaseUrl when ApiUrls loads,
 * with built-in defaults. AppUrls build on apiBaseUrl, UserUrls on ucBaseUrl and SystemUrls on
 * httpApiBaseUrl. Each nested constant is computed when its own class is first used, so a later
 * change to a base field does not reach constants already built.
 */
package com.dalberix.cfp.config;

public class ApiUrls {
	// api的前缀
	public static String apiBaseUrl = System.getProperty("cfp.apiBaseUrl", "https://api.finance-app.example");
	/**
	 * Public and not final, so code may reassign it; only UserUrls constants that are not yet
	 * initialised pick up the new value.
	 */
	public static String ucBaseUrl = System.getProperty("cfp.ucBaseUrl", "https://ucapi.finance-app.example");

	/**
	 * Private, so only this class and its nested classes can read it; SystemUrls is its only user.
	 */
	private static String httpApiBaseUrl = System.getProperty("cfp.httpApiBaseUrl", "http://api.trading-app.example");


	/**
	 * Built on apiBaseUrl. Most paths start with /app, while the demand buy, feedback and
	 * agreement-page paths sit directly under the base.
	 */
	public static class AppUrls {


        /**
         * 应用升级
         */
        public static final String updateVersionUrl = apiBaseUrl
                + "/app/updappversion";

		/**
		 * 首页信息
		 */
		public static final String homeUrl = apiBaseUrl
				+ "/app/index/index";
		/**
		 * 用户投资
		 */
		public static final String investUrl = apiBaseUrl
				+ "/app/demand/invest";
		/**
		 * 购买
		 */
		public static final String demandBuyUrl = apiBaseUrl
				+ "/demand/buy";
		/**
		 * Sits beside demandBuyUrl under /demand, without the /app prefix.
		 */
		public static final String demandSytBuyUrl = apiBaseUrl
				+ "/demand/sytbuy";
		/**
		 * 帮助中心
		 */
		public static final String helpUrl = apiBaseUrl
				+ "/app/help/index";
		/**
		 * 配置信息
		 */
		public static final String configInfoUrl = apiBaseUrl
				+ "/app/config/info";
		/**
		 * 消息通知
		 */
		public static final String informUrl = apiBaseUrl
				+ "/app/inform/index";
		/**
		 * 意见反馈
		 */
		public static final String feedbackUrl = apiBaseUrl
				+ "/feedback/create";
		/**
		 * 快捷支付协议
		 */
		public static final String quickpayAgreementUrl = apiBaseUrl
				+ "/sinapay_quickpay_agreement.html";
		/**
		 * Shares the /app/help prefix with helpUrl.
		 */
		public static final String helpRateUrl = apiBaseUrl
				+ "/app/help/rate";
		/**
		 * Appending an empty string yields apiBaseUrl itself, as read when AppUrls was
		 * initialised.
		 */
		public static final String baseUrlString = apiBaseUrl + "";


	    /**
	     * 资产概要
	     */
	    public static final String assetUrl = apiBaseUrl + "/app/asset/index";


		/**
		 * 理财列表
		 */
		public static final String wealthListUrl = apiBaseUrl
				+ "/app/wealth/list";

		/**
		 * 理财购买信息
		 */
		public static final String wealthBuyInfoUrl = apiBaseUrl
				+ "/app/wealth/buyInfo";

		/**
		 * 理财购买
		 */
		public static final String wealthBuyUrl = apiBaseUrl
				+ "/app/wealth/buy";

		/**
		 * 理财项目信息
		 */
		public static final String wealthItemInfoUrl = apiBaseUrl
				+ "/app/wealth/itemInfo";

		/**
		 * 永钱宝协议
		 */
		public static final String wealthAgreementUrl = apiBaseUrl
				+ "/wealth_yongqianbao.html";

		/**
		 * New apiBaseUrl endpoints follow the same base-plus-path form and are fixed at AppUrls
		 * initialisation.
		 */
		public static final String ensureUrl = apiBaseUrl
				+ "/app/ensure/index";

	}

	/**
	 * Built on ucBaseUrl. interestTableUrl already carries a query string, so any extra parameters
	 * appended to it need & rather than ?.
	 */
	public static class UserUrls {
		/**
		 * 注册
		 */
		public static final String registerUrl = ucBaseUrl
				+ "/sso/doreg";
		/**
		 * 登录
		 */
		public static final String loginUrl = ucBaseUrl
				+ "/sso/dologin";
		/**
		 * 登出
		 */
		public static final String logoutUrl = ucBaseUrl
				+ "/sso/logout";
		/**
		 * 验证码
		 */
		public static final String sendCodeUrl = ucBaseUrl
				+ "/sso/sendcode";
		/**
		 * 重置密码
		 */
		public static final String resetPasswordUrl = ucBaseUrl
				+ "/sso/resetpswd";
		/**
		 * 修改用户信息
		 */
		public static final String modifyUserUrl = ucBaseUrl
				+ "/user/domodify";
		/**
		 * 用户首页
		 */
		public static final String userHomeUrl = ucBaseUrl
				+ "/app/user/home";
		/**
		 * 实名认证提交
		 */
		public static final String realNameSubmitUrl = ucBaseUrl
				+ "/auth/rnamesubmit";
		/**
		 * 绑卡
		 */
		public static final String bindBankCardUrl = ucBaseUrl
				+ "/user/bindbankcard";
		/**
		 * Under /zijin, next to payBandAdvanceUrl further down.
		 */
		public static final String payBandUrl = ucBaseUrl
				+ "/zijin/payband";
		/**
		 * 交易信息
		 */
		public static final String tradeInfoUrl = ucBaseUrl
				+ "/zijin/gettradeinfo";
		/**
		 * 绑卡
		 */
		public static final String bindBankCardAdvanceUrl = ucBaseUrl
				+ "/user/bindbankcardadvance";
        /**
         * Read paths for user screens use /app/user, while write actions such as domodify use
         * /user.
         */
        public static final String userInfoUrl = ucBaseUrl
                + "/app/user/info";
        /**
         * 实名认证界面信息
         */
        public static final String authInfoUrl = ucBaseUrl
                + "/app/user/authinfo";
        /**
         * Under /app/zijin, like zijinListUrl and cashUrl.
         */
        public static final String directUrl = ucBaseUrl
                + "/app/zijin/direct";
		/**
		 * Pairs with payBandUrl the way bindBankCardAdvanceUrl pairs with bindBankCardUrl.
		 */
		public static final String payBandAdvanceUrl = ucBaseUrl
				+ "/zijin/paybandadvance";
		public static final String sinaSytUrl = ucBaseUrl
				+ "/zijin/sinasyt";
        /**
         * 资金记录
         */
		public static final String zijinListUrl = ucBaseUrl
				+ "/app/zijin/list";

		/**
		 * Named drawDfUrl, but its path is /user/domdfdraw.
		 */
		public static final String drawDfUrl = ucBaseUrl
				+ "/user/domdfdraw";
		/**
		 * 设置提现
		 */
		public static final String setDrawUrl = ucBaseUrl
				+ "/user/dosetdraw";

		/**
		 * 提现界面
		 */
		public static final String cashUrl = ucBaseUrl
				+ "/app/zijin/cash";

		/**
		 * 提现接口
		 */
		public static final String drawUrl = ucBaseUrl
				+ "/zijin/draw";

		/**
		 * Sibling of drawUrl under /zijin.
		 */
		public static final String sytDrawUrl = ucBaseUrl
				+ "/zijin/sytdraw";
		/**
		 * 提现列表
		 */
		public static final String drawListUrl = ucBaseUrl
				+ "/app/zijin/drawlist";
		/**
		 * 提现详情
		 */
		public static final String drawDetailUrl = ucBaseUrl
				+ "/app/zijin/drawdetail";
		/**
		 * 赎回
		 */
		public static final String demandRedeemUrl = ucBaseUrl
				+ "/app/demand/redeem";

		/**
		 * 赎回post
		 */
		public static final String doDemandRedeemUrl = ucBaseUrl
				+ "/demand/doredeem";
		/**
		 * Sibling of doDemandRedeemUrl under /demand.
		 */
		public static final String doDemandRedeemSytUrl = ucBaseUrl
				+ "/demand/doredeemsyt";
		/**
		 * Unlike doDemandRedeemUrl, this path has the /app prefix.
		 */
		public static final String demandIndexUrl = ucBaseUrl
				+ "/app/demand/index";
		/**
		 * 利率表
		 */
		public static final String interestTableUrl = ucBaseUrl
				+ "/app/demand/interesttable?apiversion=1.2";

		/**
		 * 彩蛋页
		 */
		public static final String colorEggUrl = ucBaseUrl
				+ "/app/demand/coloregg";
		/**
		 * 银行列表
		 */
		public static final String bankListUrl = ucBaseUrl
				+ "/app/zijin/banklist";
		/**
		 * 子账列表
		 */
		public static final String subAccountListUrl = ucBaseUrl
				+ "/app/subaccount/list";
		/**
		 * 增加子账
		 */
		public static final String subAccountAddUrl = ucBaseUrl
				+ "/app/subaccount/add";

		/**
		 * Completes the list, add and delete trio under /app/subaccount.
		 */
		public static final String subAccountDeleteUrl = ucBaseUrl
				+ "/app/subaccount/delete";
		public static final String interestListUrl = ucBaseUrl
				+ "/app/demand/getinterestlist";
		/**
		 * 第一步开卡
		 */
		public static final String bindStep1Url = ucBaseUrl
				+ "/user/dobindstep1";
		/**
		 * 第二步开卡
		 */
		public static final String bindStep2Url = ucBaseUrl
				+ "/user/dobindstep2";

		/**
		 * The field says fixedAsset while the path segment is fixedassert; the path is what the
		 * request uses.
		 */
		public static final String fixedAssetUrl = ucBaseUrl
				+ "/app/user/fixedassert";

        /**
         * 邀请信息
         */
        public static final String inviteInfoUrl = ucBaseUrl
                + "/app/user/inviteInfo";

		/**
		 * 赎回记录
		 */
		public static final String redeemListUrl = ucBaseUrl
				+ "/app/zijin/redeemlist";

		/**
		 * 订单详情
		 */
		public static final String orderInfoUrl = ucBaseUrl
				+ "/demand/getorderinfo";

		/**
		 * 消息反馈
		 */
		public static final String informReactUrl = ucBaseUrl
				+ "/app/inform/react";

		/**
		 * 设置新浪支付独立密码
		 */
		public static final String setSinaPayPasswordUrl = ucBaseUrl
				+ "/user/setsinapaypswd";

		/**
		 * 修改新浪支付独立密码
		 */
		public static final String modifySinaPayPasswordUrl = ucBaseUrl
				+ "/user/modifysinapaypswd";
	}

	/**
	 * Built on httpApiBaseUrl: device info, image upload and error report endpoints.
	 */
	public static class SystemUrls {

		/**
		 * 上送设备信息
		 */
		public static final String saveDeviceUrl = httpApiBaseUrl
				+ "/app/savedevice";

		/**
		 * 上传图片
		 */
		public static final String uploadImageUrl = httpApiBaseUrl + "/img/upload";

		/**
		 * 错误上报
		 */
		public static final String errorReportUrl = httpApiBaseUrl
				+ "/app/errorreport";

	}

}
