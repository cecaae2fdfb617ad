/*
 * Holds text describing an income item plus interest and minimum-amount strings. Both getters
 * parse them and divide by 100, e.g. interest "250" gives 2.5; a null or non-numeric string
 * throws.
 */
package com.dalberix.cfp.entity;

public class BxIncomeBean {
	public String title="";
	public String min_day="";
	public String min_amount="";
	public String buxi_desc="";
	public String buxi_gongshi="";
	public String invite_desc="";
	public String invite_date="";
	public String interest;
	public String date;
	
	public double getInterest() {
		return Double.valueOf(interest)/100d;
	}
	
	public double getMinAmount() {
		return Double.valueOf(min_amount)/100d;
	}
}
