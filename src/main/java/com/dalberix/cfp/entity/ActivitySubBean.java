/*
 * Holds one entry's title, subtitle, colour, link and image URL, all empty by default.
 */
package com.dalberix.cfp.entity;

public class ActivitySubBean {
	public String title="";
	public String subtitle="";
	public String subcolor="";
	public String url="";
	public String imgUrl="";
}
