/*
 * Holds four bank limit values as strings, each defaulting to empty.
 */
package com.dalberix.cfp.entity.purchase;

public class BanlLimitBean {    //银行限制
    public String once="";  
    public String day="";
    public String first="";
    public String min="";

}
