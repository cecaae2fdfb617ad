/*
 * Holds image and link fields plus a title, left and right descriptions, and a color for one
 * activity item.
 */
package com.dalberix.cfp.entity.Home;

public class HomeActivityBean {
    public String img_url = "";
    public String link_url = "";
    public String link_title = "";
    public String action = "";

    public String title = "";
    public String desc_left = "";
    public String desc_right = "";
    public String color = "";
}
