/*
 * Holds one name-value string row, both empty by default.
 */
package com.dalberix.cfp.entity;

public class RegularMoneyMngListItem {
	public String name="";
	public String value="";
}
