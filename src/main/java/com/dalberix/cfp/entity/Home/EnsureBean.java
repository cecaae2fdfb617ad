/*
 * Groups Ensure entries into two lists that stay null until assigned; each entry holds icon,
 * title, desc, type, url and page strings.
 */
package com.dalberix.cfp.entity.Home;

import java.util.List;

public class EnsureBean {
    public List<Ensure> group1 = null;
    public List<Ensure> group2 = null;
    public class Ensure{
        public String icon = "";
        public String title = "";
        public String desc = "";
        public String type = "";
        public String url = "";
        public String page = "";
    }
}
