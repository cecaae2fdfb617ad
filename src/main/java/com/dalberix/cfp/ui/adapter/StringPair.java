/*
 * Mutable holder of two public String fields, first and second.
 */
package com.dalberix.cfp.ui.adapter;

public class StringPair
{
	public String first;
	public String second;

	public StringPair(String first, String second) 
	{
		this.first = first;
		this.second = second;
	}
}
