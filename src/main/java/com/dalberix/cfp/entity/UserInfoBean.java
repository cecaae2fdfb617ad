/*
 * Holds the user's UserAuthBean and a sub-user count string.
 */
package com.dalberix.cfp.entity;

public class UserInfoBean {
	public UserAuthBean auth_info=null;
	public String subUserCount="";
}
