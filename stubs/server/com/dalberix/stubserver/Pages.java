/*
 * Local stand-in for the app's server (not the real one): the plain web pages the app opens (help,
 * rate, notices, agreements, invite, interest table, colour egg, bills), the stand-in payment and
 * pay password pages whose links lead to the result URLs the app's CWebViewClient watches, images
 * and the update file shipped beside seed.json.
 */
package com.dalberix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static com.dalberix.stubserver.StubServer.*;
import static com.dalberix.stubserver.Store.*;

final class Pages {

    static final String FALLBACK = "";
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static void register(StubServer s) {
        Store st = s.store;

        s.route(FALLBACK, r -> {
            if (r.path.startsWith("/img/")) return file(st.images.get(r.path.substring(5).replace(".jpg", "")), "image/jpeg");
            // Every .png under /static/ gets the same fixed image bytes whatever its name, where a
            // real server would serve the image named in the path.
            if (r.path.startsWith("/static/") && r.path.endsWith(".png")) return file(PNG, "image/png");
            byte[] apk = r.path.startsWith("/static/") && r.path.endsWith(".apk") ? Store.shipped(new File(r.path).getName()) : null;
            if (apk != null) return file(apk, "application/vnd.android.package-archive");
            JsonElement page = st.sec("pages").get(r.path);
            if (page == null) {
                Resp missing = Resp.html(html("页面不存在", "<p>" + esc(r.path) + "</p>"));
                missing.status = 404;
                return missing;
            }
            return Resp.html(html(page.getAsJsonObject().get("title").getAsString(), page.getAsJsonObject().get("body").getAsString()));
        });

        s.route("/app/inform/index", r -> {
            StringBuilder b = new StringBuilder();
            for (JsonElement e : st.seed.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                b.append("<h4>").append(esc(n.get("title").getAsString())).append("</h4><p>").append(MoneyApi.day(n.get("time").getAsLong() / 1000))
                        .append("</p><p>").append(esc(n.get("body").getAsString())).append("</p>");
            }
            return Resp.html(html("消息通知", b.toString()));
        });

        s.route("/app/demand/interesttable", r -> {
            JsonObject d = st.sec("demand");
            String[][] rows = {{"基础年化", "interest_rate_year"}, {"平台加息", "fixed_extra_interest"}, {"新手加息", "newuser_extra_rate"},
                    {"复合年化", "compound_interest_rate_year"}, {"补息年化", "buxi_interest_rate_year"}};
            StringBuilder b = new StringBuilder("<table border=\"1\" cellpadding=\"6\">");
            for (String[] row : rows) b.append("<tr><td>").append(row[0]).append("</td><td>").append(yuan(d.get(row[1]).getAsLong())).append("%</td></tr>");
            return Resp.html(html("利率表", b.append("</table>").toString()));
        });

        s.route("/app/subaccount/bill", r -> {
            User u = st.optUser(r);
            if (u == null) return Resp.html(html("账单", "<p>请先<a href=\"" + st.base + "/sso/login\">登录</a></p>"));
            Acct a = u.acct(r.s("sub_user_id"));
            if (a == null) return Resp.html(html("账单", "<p>账户不存在</p>"));
            // The app shares "title--description" from the page title.
            String title = a.name + "账单--在投" + yuan(a.demand) + "元，累计收益" + yuan(a.interest) + "元";
            return Resp.html(html(title, "<p>在投金额：" + yuan(a.demand) + "元</p><p>累计收益：" + yuan(a.interest)
                    + "元</p><p>昨日收益：" + yuan(a.yesterday) + "元</p>"));
        });

        // The invite page names the viewer's invite code (or the one its link carries) and, for a signed-in user, the share link.
        s.route("/app/activity/invite", r -> {
            JsonObject page = st.sec("pages").getAsJsonObject(r.path);
            User u = st.optUser(r);
            String code = u != null ? u.id : r.s("invite_code"), link = st.base + r.path + "?invite_code=" + code;
            StringBuilder b = new StringBuilder(page.get("body").getAsString());
            if (!code.isEmpty()) b.append("<p>邀请码：").append(esc(code)).append("</p>");
            if (u != null) b.append("<p><a id=\"share\" href=\"").append(st.base).append("/app/activity/share?key=")
                    .append(URLEncoder.encode(link, StandardCharsets.UTF_8)).append("\">分享邀请链接</a></p>");
            return Resp.html(html(page.get("title").getAsString(), b.toString()));
        });

        s.route("/sinapay/pswd", r -> {
            String[] p = st.payPages.get(r.s("token"));
            if (p == null) return Resp.html(html("支付密码", "<p>链接已失效</p>"));
            String title = p[1].equals("set") ? "设置支付密码" : "修改支付密码";
            // This page has no password field and checks nothing; following its confirm link alone
            // marks the user's pay password as set or changed.
            return Resp.html(html(title, "<p>支付密码由支付机构保管（本地替身页面）。</p><p><a id=\"confirm\" href=\"" + st.base
                    + "/sinapay/pswd/done?token=" + r.s("token") + "\">确认" + title + "</a></p>"));
        });

        // The pay side records the password, then sends the WebView to the result URL the app watches.
        s.route("/sinapay/pswd/done", r -> {
            String[] p = st.payPages.remove(r.s("token"));
            if (p == null) return Resp.html(html("支付密码", "<p>链接已失效</p>"));
            st.users.get(p[0]).sinaPwd = true;
            log("pay password " + p[1] + " for user " + p[0]);
            return Resp.redirect(st.base + (p[1].equals("set") ? "/user/setsinapaypswdresult" : "/user/modifysinapaypswdresult"));
        });
    }

    /** The stand-in cashier: the order stays unpaid; the button only leads to the result URL the app watches. */
    static String payPage(Store st, Order o, String resultPath) {
        String what = o.type.equals("buy") ? "购买" : o.type.equals("direct") ? "充值" : "提现";
        return html("收银台", "<p>" + what + "金额：" + yuan(o.amount) + "元" + (o.fee > 0 ? "（手续费" + yuan(o.fee) + "元）" : "")
                + "</p><p>订单号：" + o.id + "</p><p>本地替身收银台：订单在计费方确认前一直为未支付。</p><p><a id=\"pay\" href=\""
                + st.base + resultPath + "?order_id=" + o.id + "\">确认" + what + "</a></p>");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    private static Object file(byte[] bytes, String type) {
        need(bytes != null, NONE, "图片不存在");
        Resp r = new Resp();
        r.type = type;
        r.body = bytes;
        return r;
    }
}
