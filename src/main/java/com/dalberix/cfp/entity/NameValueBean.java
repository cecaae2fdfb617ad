package com.dalberix.cfp.entity;

/**
 * Generic name-value pair; both fields default to empty strings.
 */
public class NameValueBean {
	public String name="";
	public String value="";
}
