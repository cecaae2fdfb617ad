/*
 * Holds an invite section's title, icon, a list of titles and entries as string arrays.
 */
package com.dalberix.cfp.entity;

import java.util.List;

public class MyFriendInvitesBean {
	public String title="";
	public String icon="";
	public List<String> titlelist=null;
	public List<String[]> list=null;
}
