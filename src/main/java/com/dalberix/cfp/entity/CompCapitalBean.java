/*
 * Groups two CapitalSubBean parts, their link and description text, and lists of link and asset
 * entries, null until filled.
 */
package com.dalberix.cfp.entity;

import java.util.List;

public class CompCapitalBean {
	public CapitalSubBean simu=null;
	public CapitalSubBean huobi=null;
	public String simu_url="";
	public String huobi_desc="";
	
	public List<CompCapitalDes> link_list=null;
	public List<AssetPLBean> assetList=null;
}
