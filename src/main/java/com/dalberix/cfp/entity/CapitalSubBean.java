/*
 * Holds a percent string that getPercent parses and divides by 100 with truncation, e.g. "4550"
 * gives 45, or 0 if unparsable.
 */
package com.dalberix.cfp.entity;

public class CapitalSubBean {
	public String percent="";
	public String title="";
	public String desc="";
	
	public int getPercent() {
		int per=0;
		try {
			per=Integer.parseInt(percent)/100;
		} catch (Exception e) {
			per=0;
		}
		return per;
	}
}
