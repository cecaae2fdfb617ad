package com.dalberix.cfp.ui.activity.RecordsRedeemCash.bean;

/**
 * 我的收益提现数据model
 */
public class ResRedeemLogBean {

	/**
	 * The amount is held as text and starts as "0", not empty, until assigned.
	 */
	public String money = "0";// 赎回金额

	public String status = "";// 状态 “redeem_processing”-赎回处理中；“redeem_refused”-赎回被拒"

	public String ctime = "";// 发起赎回时间
}
