/*
 * Local stand-in for the app's server (not the real one): home page, ensure page, asset page,
 * fixed-term items with borrower lists, bank list, invite info, version info (from seed.json), the
 * image upload, the feedback (printed) and the device info, error report and notice reaction sinks.
 */
package com.dalberix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dalberix.stubserver.StubServer.*;
import static com.dalberix.stubserver.Store.*;

final class InfoApi {

    /** Seed keys holding links or images the app uses as they are; other url fields are prefixed by the app. */
    private static final Set<String> ABS = new HashSet<>(Arrays.asList("img_url", "link_url", "egg_url", "coupon_url", "icon", "icon_url", "imgUrl", "latest_apk"));

    static void register(StubServer s) {
        Store st = s.store;

        s.route("/app/index/index", r -> {
            JsonObject home = abs(st, st.sec("home").deepCopy());
            long sold = st.num("demand", "quota") - st.quotaLeft(), newer = 0, last = 0, since = r.l("notice_time");
            for (JsonElement e : st.seed.getAsJsonArray("notices")) {
                long t = e.getAsJsonObject().get("time").getAsLong();
                if (t > since) newer++;
                last = Math.max(last, t);
            }
            home.addProperty("demand_balance_amount", "" + st.quotaLeft());
            home.addProperty("compound_interest_rate_year", "" + st.num("demand", "compound_interest_rate_year"));
            home.addProperty("buxi_interest_rate_year", "" + st.num("demand", "buxi_interest_rate_year"));
            home.addProperty("percent", "" + sold * 100 / st.num("demand", "quota"));
            home.addProperty("next_time", st.str("demand", "next_time"));
            home.add("inform", o("has_new_inform", newer, "last_inform_time", last));
            return home;
        });

        s.route("/app/config/info", r -> {
            JsonObject v = abs(st, st.sec("version_conf").deepCopy());
            if (compare(r.s("app_version"), v.get("latest_version").getAsString()) >= 0) v.addProperty("upgrade", 0);
            return o("version_conf", v);
        });

        s.route("/app/ensure/index", r -> abs(st, st.sec("ensure").deepCopy()));

        s.route("/app/asset/index", r -> abs(st, st.sec("asset").deepCopy()));

        s.route("/app/zijin/banklist", r -> {
            JsonArray banks = st.seed.getAsJsonArray("banks").deepCopy();
            for (JsonElement b : banks) b.getAsJsonObject().addProperty("url", UserApi.abs(st, b.getAsJsonObject().get("url").getAsString()));
            return banks;
        });

        s.route("/app/wealth/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject item : MoneyApi.page(st.items(), r, "page", 10)) {
                long total = item.get("total").getAsLong(), sold = total - st.itemLeft(item);
                list.add(o("itemId", item.get("itemId"), "title", item.get("title"), "subTitle", item.get("subTitle"),
                        "btnTitle", item.get("btnTitle"), "progress", sold < total ? sold * 100 / total + "%" : "", "list", item.get("list")));
            }
            return o("list", list);
        });

        s.route("/app/wealth/buyInfo", r -> {
            JsonObject item = st.item(r.s("itemId"));
            User u = st.optUser(r);
            return o("interest", item.get("interest"), "ableMoney", yuan(st.itemLeft(item)), "unit", item.get("unit"),
                    "balance", u == null ? "0.00" : yuan(u.balance), "infoList", item.get("infoList"),
                    "authInfo", o("rNameAuthStatus", u != null && !u.name.isEmpty() ? "1" : "0", "accountAuthStatus", u != null && u.sinaPwd ? "1" : "0",
                            "bankName", u == null ? "" : u.bankName, "bankAccount", u == null ? "" : mask(u.card, 4, 4)));
        });

        s.route("/app/wealth/itemInfo", r -> {
            String itemId = r.s("itemId");
            if (itemId.isEmpty() && !r.s("touziId").isEmpty()) {
                for (Fix f : st.user(r).fixes) if (f.id.equals(r.s("touziId"))) itemId = f.itemId;
                need(!itemId.isEmpty(), NONE, "投资记录不存在");
            }
            JsonObject item = st.item(itemId);
            List<List<String>> rows = new ArrayList<>();
            List<String> links = new ArrayList<>();
            List<JsonElement> all = new ArrayList<>();
            item.getAsJsonArray("borrowers").forEach(all::add);
            int no = (Math.max(1, r.i("page", 1)) - 1) * Math.max(1, r.i("pagecount", 20));
            for (JsonElement e : MoneyApi.page(all, r, "page", 20)) {
                JsonArray b = e.getAsJsonArray();
                rows.add(Arrays.asList(b.get(0).getAsString() + "\n" + b.get(1).getAsString(), b.get(2).getAsString(), b.get(3).getAsString()));
                links.add("/app/wealth/contract?itemId=" + itemId + "&no=" + (++no));
            }
            return o("headList", st.sec("wealth").get("headList"), "infoList", rows, "linkList", links);
        });

        s.route("/app/user/inviteInfo", r -> {
            List<User> friends = friends(st, st.user(r));
            JsonObject inv = abs(st, st.sec("invite").deepCopy());
            inv.add("userinfo", o("list", Arrays.asList(o("name", "已邀请好友(人)", "value", "" + friends.size()),
                    o("name", "累计奖励(元)", "value", yuan(rewards(friends))))));
            List<List<String>> rows = new ArrayList<>();
            for (User f : MoneyApi.page(friends, r, "page", 20)) {
                rows.add(Arrays.asList(mask(f.mobile, 3, 4) + "\n" + (f.bought ? "已购买" : "已注册"), "￥" + yuan(f.inviteReward.amount),
                        MoneyApi.day(f.inviteReward.expire / 1000)));
            }
            inv.getAsJsonObject("invites").add("list", json(rows));
            return inv;
        });

        s.route("/app/inform/react", r -> {
            need(!r.s("id").isEmpty(), BAD, "参数错误");
            st.reactions.add(o("id", r.s("id"), "react", r.s("react")));
            return "";
        });

        s.route("/feedback/create", r -> {
            need(!r.s("text").isEmpty(), BAD, "请输入反馈内容");
            log("feedback: " + r.s("text") + " (contact " + r.s("contact") + ", pics " + r.s("pics") + ")");
            return "";
        });

        s.route("/img/upload", r -> {
            byte[] img = r.files.get("x");
            need(img != null && img.length > 0, BAD, "请选择图片");
            String id = st.nextId("I");
            st.images.put(id, img);
            return st.base + "/img/" + id + ".jpg";
        });

        s.route("/app/savedevice", r -> { st.devices.add(fields(r)); return ""; });

        s.route("/app/errorreport", r -> {
            st.reports.add(fields(r));
            log("error report: " + r.s("err_info").split("\n")[0]);
            return "";
        });
    }

    /** The users who signed up with this user's invite code, newest first. */
    static List<User> friends(Store st, User u) {
        List<User> list = new ArrayList<>();
        for (User f : st.users.values()) if (f.invitedBy.equals(u.id)) list.add(0, f);
        return list;
    }

    /** Fen of the red packets these sign-ups gave their inviter. */
    static long rewards(List<User> friends) {
        long t = 0;
        for (User f : friends) t += f.inviteReward.amount;
        return t;
    }

    private static JsonObject fields(Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.p.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static <T extends JsonElement> T abs(Store st, T e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) abs(st, x);
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (ABS.contains(f.getKey()) && v.isJsonPrimitive()) f.setValue(json(UserApi.abs(st, v.getAsString())));
                else abs(st, v);
            }
        }
        return e;
    }

    /** Compares dotted versions numerically: "1.7" = "1.7.0" < "1.10". */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) { try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; } }
}
