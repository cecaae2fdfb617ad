/*
 * Holds a creation time and an id string, both empty by default.
 */
package com.dalberix.cfp.entity.purchase;

public class ResDrawed {
    public String ctime="";
    public String tk_id="";
}
