/*
 * Holds a user's verification, bank-card and account strings and turns the status flags into
 * booleans.
 */
package com.dalberix.cfp.entity;

import com.dalberix.library.util.TextHelper;

public class UserAuthBean {
	public String rname_auth_status="";
	public String bank_card_status="";
	public String draw_pwd_set="";
	public String name="";
	public String id_number="";
	public String bank_name="";
	public String bank_account="";
	public String bank_mobile="";
	public String mobile="";
	public String bank_url="";
	public String bank_location="";
	/**
	 * 标记用户信息是否是会员用户信息
	 */
	public String is_yongqianbao_user="";  // 0非会员用户，1是vip用户
	/**
	 * 是否设置了新浪支付密码,该字段可用来判断用户在新浪表单支付时是否输入交易密码
	 */
	public String isset_sinapay_password="";  // 0未设置新浪支付密码,1设置了新浪支付密码

	
	/**
	 * Only "1" gives true; empty, "0" or any other value gives false.
	 */
	public boolean getISetSinaPwd() {
		if (TextHelper.isEmpty(isset_sinapay_password))
			return false;
		if (isset_sinapay_password.equals("0"))
			return false;
		if (isset_sinapay_password.equals("1"))
			return true;
		return false;
	}
	
	public void setVipUser(String vip) {
		is_yongqianbao_user = vip;
	}

	/**
	 * Only "1" marks a VIP user; empty or any other value gives false.
	 */
	public boolean isVipUser() {
		if (TextHelper.isEmpty(is_yongqianbao_user))
			return false;
		if (is_yongqianbao_user.equals("1"))
			return true;
		return false;
	}
	
	/**
	 * Any positive integer counts as done; the default empty string or any non-numeric status
	 * throws NumberFormatException. hadBankBind and hadDrawPwd follow the same rule.
	 */
	public boolean hadRealNameVarify() {
		return Integer.parseInt(rname_auth_status) > 0;
	}
	
	public boolean hadBankBind() {
		return Integer.parseInt(bank_card_status) > 0;
	}
	
	public boolean hadDrawPwd() {
		return Integer.parseInt(draw_pwd_set) > 0;
	}
	
	/**
	 * Joins name and account as name(account), e.g. "Bank(1234)".
	 */
	public String getBankMsg() {
		return bank_name+"("+bank_account+")";
	}
}
