/*
 * Holds login response strings, including user id, mobile number and gift code.
 */
package com.dalberix.cfp.entity;

public class ResLogin {
	public String web_qtstr="";
	public String uinfo_mobile="";
	public String user_id="";
	public String gift="";//礼包口令
}
