/*
 * Wraps a list of NameValueBean entries, null until filled.
 */
package com.dalberix.cfp.entity;

import java.util.List;

public class FriendUserInfoBean {
	public List<NameValueBean> list=null;
}
