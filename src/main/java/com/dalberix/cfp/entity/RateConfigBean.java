/*
 * Holds rate and minimum as strings; the getters parse them unscaled and throw while a field is
 * still empty.
 */
package com.dalberix.cfp.entity;

public class RateConfigBean {
	public String rate="";
	public String min="";
	public String desc_text="";
	
	public double getRate() {
		return Double.valueOf(rate);
	}
	
	public double getMin() {
		return Double.valueOf(min);
	}
}
