/*
 * Groups summary info with two lists of FixInvestItemBean items, all null until filled.
 */
package com.dalberix.cfp.entity;

import java.util.List;

public class RegularMoneyMngBean {
	public RegularMoneyMngInfo info=null;
	public List<FixInvestItemBean> fixing=null;
	public List<FixInvestItemBean> fixed=null;
}
