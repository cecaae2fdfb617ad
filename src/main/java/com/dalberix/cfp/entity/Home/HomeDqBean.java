/*
 * Describes an item with id, title, progress, button and subtitle texts, plus a list of DqSubBean
 * entries.
 */
package com.dalberix.cfp.entity.Home;

import java.util.List;

public class HomeDqBean {
    public String itemId = "";
    public String title = "";
    public String progress = "";
    public String btnTitle = "";
    public String subTitle = "";
    public List<DqSubBean> list = null;
}
