/*
 * Holds one day's income; getInvest parses interest and divides by 100, e.g. "150" gives 1.5.
 */
package com.dalberix.cfp.entity;

public class DayIncomeBean {
	public String title="";
	public String date="";
	public String interest="0";
	
	public double getInvest() {
		return Double.parseDouble(interest)/100;
	}
}
