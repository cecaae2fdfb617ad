/*
 * Holds a title, subtitle and link, each defaulting to an empty string.
 */
package com.dalberix.cfp.entity;

public class AssetPLBean {
	public String title="";
	public String subtitle="";
	public String url="";
}
