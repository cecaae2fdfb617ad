/*
 * Holds total, daily and extra income data; getTotalInterst parses total_interest and divides by
 * 100, e.g. "1234" gives 12.34.
 */
package com.dalberix.cfp.entity;

import java.util.List;

public class IncomeBean {
	public String total_interest="0";
	public String sub_count="";
	public List<DayIncomeBean> day_interest_list=null;
	public String buxi_text="";
	public List<BxIncomeBean> buxi_list=null;
	
	public double getTotalInterst() {
		return Double.parseDouble(total_interest)/100;
	}
}
