/*
 * Holds three limits and formats them as a Chinese limit description.
 */
package com.dalberix.cfp.entity;

import com.dalberix.library.util.NumberFormatUtils;

public class BankLimitInfo {
	public long once=0;
	public long day=0;
	public long first=0;
	
	public String getLimitDescription() {
		// The first-time limit is left out when it equals the single limit, e.g. first=once=5000
		// shows only single and daily amounts.
		if (first == once) {
			return "单笔限额"+ NumberFormatUtils.formatCount(once) +"元,日限额"+ 
				NumberFormatUtils.formatCount(day) +"元";
		} else {
			return "首次限额"+ NumberFormatUtils.formatCount(first) +"元,单笔限额"+ NumberFormatUtils.formatCount(once) +
				"元,日限额"+ NumberFormatUtils.formatCount(day)+"元";
		}
	}
}
