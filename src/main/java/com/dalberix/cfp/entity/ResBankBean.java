/*
 * Holds a bank entry's name, recommendation text, link and info strings.
 */
package com.dalberix.cfp.entity;

public class ResBankBean {
	public String name="";
	public String recommend="";
	public String url="";
	public String info="";
}
