/*
 * Holds an investment item's title, id, matched flag and name-value rows.
 */
package com.dalberix.cfp.entity;

import com.dalberix.library.util.TextHelper;

import java.util.List;

public class FixInvestItemBean {

	public String title="";
	public String tzid="";
	public String ismatched="";
	public List<RegularMoneyMngListItem> list=null;

	public FixInvestItemBean() {
	}
	
	/**
	 * Only the exact string "1" counts as matched; empty, "0" or any other value gives false.
	 */
	public boolean isMatched() {
		if (TextHelper.isEmpty(ismatched))
			return false;
		if (ismatched.equals("0"))
			return false;
		if (ismatched.equals("1"))
			return true;
		return false;
	}
}
