/*
 * Pairs an upper and a lower text string, both empty by default.
 */
package com.dalberix.cfp.entity.Home;

public class DqSubBean {
    public String upText = "";
    public String downText = "";
}
