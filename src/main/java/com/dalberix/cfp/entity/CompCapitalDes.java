/*
 * Holds a link's text, target URL and icon URL, all empty by default.
 */
package com.dalberix.cfp.entity;

public class CompCapitalDes {
	
	public String text="";
	public String url="";
	public String icon_url="";
}
