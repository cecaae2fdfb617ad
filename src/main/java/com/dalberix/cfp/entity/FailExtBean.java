/*
 * Holds an error message and error code string, both empty by default.
 */
package com.dalberix.cfp.entity;

public class FailExtBean {
	public String error_message = "";
	public String error_code = "";
}
