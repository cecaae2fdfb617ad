/*
 * Stores an image URL, a link URL, the link's title and an action.
 */
package com.dalberix.cfp.entity.Home;

public class HomeNewsBean {
   public String img_url = "";
   public String link_url = "";
   public String link_title = "";
   public String action = "";
}
