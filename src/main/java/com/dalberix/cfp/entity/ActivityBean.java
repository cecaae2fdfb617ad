/*
 * Holds a titled, iconed group of ActivitySubBean entries; list stays null until filled.
 */
package com.dalberix.cfp.entity;

import java.util.List;

public class ActivityBean {
	public String title="";
	public String icon="";
	public List<ActivitySubBean> list=null;
}
