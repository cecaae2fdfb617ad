/*
 * Bundles user auth info, bank limits and rate config for recharge, plus a bank limit page link;
 * the object fields start as null.
 */
package com.dalberix.cfp.entity.purchase;

import com.dalberix.cfp.entity.BankLimitInfo;
import com.dalberix.cfp.entity.RateConfigBean;
import com.dalberix.cfp.entity.UserAuthBean;

public class ResRechargeAuth {
    public UserAuthBean auth_info = null;
	public BankLimitInfo bank_limit = null;
	public RateConfigBean rate_config = null;
	public String bank_limit_page_url="";   //银行限额页面链接

}
