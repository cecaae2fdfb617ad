/*
 * Holds investment amount and interest strings plus label texts for display, all empty until set.
 */
package com.dalberix.cfp.entity;

public class RegularMoneyMngInfo {
	public String current_invest_interest="";
	public String current_invest_amount="";
	public String total_invest_interest="";
	public String lbl_invest = ""; //	“累计投资金额”
	public String lbl_curr_invest = ""; //	“当前投资收益”
	public String lbl_profit = ""; //	“投资总收益”
	public String lbl_bar_zt = ""; //	“在投期限”
	public String lbl_bar_his = ""; //	“还款记录”
}
