/*
 * Holds a header list, rows of string cells and a list of links, all null until filled.
 */
package com.dalberix.cfp.entity;

import java.util.List;

public class BorrowerListBean {
	public List<String> headList=null;
	public List<List<String>> infoList=null;
	public List<String> linkList=null;
}
