/*
 * Response body holding the HTML that BuyVerifyH5Callback passes to CWebView.
 */
package com.dalberix.cfp.ui.activity.buy.bean;

public class VarifyH5Bean {
    public String html = "";// 前端要展示的页面
}
