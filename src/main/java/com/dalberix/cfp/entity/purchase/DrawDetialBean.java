/*
 * Record of one withdrawal entry; money, fee and gd_fee default to "0", the rest to empty.
 */
package com.dalberix.cfp.entity.purchase;

public class DrawDetialBean {
    public String money="0";
    public String status="";
    public String bank_name="";
    public String bank_account="";
    public String memo="";
    public String id="";
    public String ctime="";
    public String fee="0";
    public String gd_fee="0";
}
