/*
 * Groups activity, user info and invite sections into one object, each null until filled.
 */
package com.dalberix.cfp.entity;

public class MyFriendBean {
	public ActivityBean activities=null;
	public FriendUserInfoBean userinfo=null;
	public MyFriendInvitesBean invites=null;
	
}
