/*
 * Local stand-in for the app's server (not the real one): sign-up, login and the account settings
 * (passwords, login phone, real name, bank card, pay passwords, sub-accounts, auth info).
 */
package com.dalberix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.dalberix.stubserver.StubServer.*;
import static com.dalberix.stubserver.Store.*;

final class UserApi {

    private static final String MOBILE = "1[3-9]\\d{9}", MD5 = "[0-9a-f]{32}";

    static void register(StubServer s) {
        Store st = s.store;

        s.route("/sso/sendcode", r -> {
            String mobile = r.s("mobile"), type = r.s("codetype");
            need(mobile.matches(MOBILE), BAD, "请输入正确的手机号码");
            User owner = st.byMobile(mobile);
            switch (type) {
                case "register": need(owner == null, BAD, "该手机号已注册"); break;
                case "fogetpswd": need(owner != null, BAD, "该手机号未注册"); break;
                case "set-draw-pwd":
                case "bind-mobile-s1": need(mobile.equals(st.user(r).mobile), BAD, "手机号与当前账户不符"); break;
                case "bind-mobile-s2": st.user(r); need(owner == null, BAD, "该手机号已注册"); break;
                default: throw new Fail(BAD, "验证码类型不正确");
            }
            st.sendCode(mobile, type);
            return "";
        });

        s.route("/sso/doreg", r -> {
            String mobile = r.s("mobile");
            need(mobile.matches(MOBILE), BAD, "请输入正确的手机号码");
            need(st.byMobile(mobile) == null, BAD, "该手机号已注册");
            need(r.s("agreement").equals("on"), BAD, "请阅读并同意注册协议");
            need(r.s("pswd1").matches(MD5), BAD, "请输入登录密码");
            need(r.s("pswd1").equals(r.s("pswd2")), BAD, "两次输入的密码不一致");
            User inviter = st.users.get(r.s("invite_code"));
            need(r.s("invite_code").isEmpty() || inviter != null, BAD, "邀请码不正确");
            st.useCode(mobile, "register", r.s("mbcode"));
            User u = new User();
            u.id = st.nextId("U");
            u.mobile = mobile;
            u.pwd = r.s("pswd1");
            u.settled = LocalDate.now();
            Acct own = new Acct();
            own.id = u.id;
            own.name = st.str("demand", "own_account_name");
            own.def = true;
            u.accts.add(own);
            for (JsonElement e : st.seed.getAsJsonArray("register_coupons")) st.give(u, e.getAsJsonObject());
            if (inviter != null) {
                u.invitedBy = inviter.id;
                u.inviteReward = st.give(inviter, st.seed.getAsJsonObject("invite_reward"));
                st.give(u, st.seed.getAsJsonObject("invite_reward"));
            }
            st.users.put(u.id, u);
            log("registered " + mobile);
            return session(r, st, u, st.seed.get("register_gift").getAsString());
        });

        s.route("/sso/dologin", r -> {
            User u = st.byMobile(r.s("uname"));
            need(u != null && md5(u.pwd + r.s("login_time")).equals(r.s("md5pwd")), BAD, "用户名或密码错误");
            return session(r, st, u, "");
        });

        s.route("/sso/logout", r -> {
            if (r.token != null) st.sessions.remove(r.token);
            setSession(r, "");
            return "";
        });

        s.route("/sso/resetpswd", r -> {
            String mobile = r.s("mobile");
            User u = st.byMobile(mobile);
            need(u != null, BAD, "该手机号未注册");
            need(r.s("pswd1").matches(MD5), BAD, "请输入新密码");
            need(r.s("pswd1").equals(r.s("pswd2")), BAD, "两次输入的密码不一致");
            st.useCode(mobile, "fogetpswd", r.s("mbcode"));
            u.pwd = r.s("pswd1");
            return "";
        });

        s.route("/user/domodify", r -> {
            User u = st.user(r);
            need(md5(u.pwd + r.s("mdf_time")).equals(r.s("oldMd5")), BAD, "原登录密码错误");
            need(r.s("newMd5").matches(MD5), BAD, "请输入新密码");
            u.pwd = r.s("newMd5");
            return "";
        });

        s.route("/user/dosetdraw", r -> {
            User u = st.user(r);
            need(r.s("mobile").equals(u.mobile), BAD, "手机号与当前账户不符");
            need(r.s("md5pwd").matches(MD5), BAD, "请输入交易密码");
            st.useCode(u.mobile, "set-draw-pwd", r.s("mbcode"));
            u.payPwd = r.s("md5pwd");
            return "";
        });

        s.route("/user/domdfdraw", r -> {
            User u = st.user(r);
            need(!u.payPwd.isEmpty(), AUTH, "尚未设置交易密码");
            need(md5(u.payPwd + r.s("mdf_time")).equals(r.s("md5_old")), BAD, "原交易密码错误");
            need(r.s("md5_new").matches(MD5), BAD, "请输入新交易密码");
            u.payPwd = r.s("md5_new");
            return "";
        });

        s.route("/user/dobindstep1", r -> {
            User u = st.user(r);
            need(r.s("mobile").equals(u.mobile), BAD, "手机号与当前账户不符");
            st.useCode(u.mobile, "bind-mobile-s1", r.s("mbcode"));
            u.step1Code = r.s("mbcode");
            u.step1Token = st.token();
            return u.step1Token;
        });

        s.route("/user/dobindstep2", r -> {
            User u = st.user(r);
            String mobile = r.s("mobile");
            need(u.step1Token != null && u.step1Token.equals(r.s("step1-vcode")) && u.step1Code.equals(r.s("step1-mbcode")), BAD, "请先验证原手机号");
            need(mobile.matches(MOBILE), BAD, "请输入正确的手机号码");
            need(st.byMobile(mobile) == null, BAD, "该手机号已注册");
            st.useCode(mobile, "bind-mobile-s2", r.s("mbcode"));
            u.mobile = mobile;
            u.step1Token = null;
            return "";
        });

        s.route("/auth/rnamesubmit", r -> {
            User u = st.user(r);
            String name = r.s("name"), id = r.s("id").toUpperCase();
            need(u.name.isEmpty(), BAD, "您已完成实名认证");
            need(name.length() >= 2, BAD, "请输入真实姓名");
            need(idNumberOk(id), BAD, "身份证号码不正确");
            for (User other : st.users.values()) need(!id.equals(other.idNumber), BAD, "该身份证号已被认证");
            u.name = name;
            u.idNumber = id;
            return "";
        });

        s.route("/user/bindbankcard", r -> {
            User u = st.user(r);
            need(!u.name.isEmpty(), AUTH, "请先完成实名认证");
            need(bank(st, r.s("bank")) != null, BAD, "暂不支持该银行");
            need(r.s("cardnum").matches("\\d{16,30}"), BAD, "请输入正确的银行卡号");
            need(r.s("mobile").matches(MOBILE), BAD, "请输入正确的银行预留手机号");
            String ticket = st.token();
            u.pendingCard = new String[]{ticket, r.s("bank"), r.s("cardnum"), r.s("mobile"), (r.s("province") + " " + r.s("city")).trim()};
            st.sendCode(r.s("mobile"), "bindcard");
            return ticket;
        });

        s.route("/user/bindbankcardadvance", r -> {
            User u = st.user(r);
            String[] p = u.pendingCard;
            need(p != null && p[0].equals(r.s("ticket")), BAD, "请重新获取验证码");
            st.useCode(p[3], "bindcard", r.s("code"));
            u.bankName = p[1];
            u.card = p[2];
            u.bankMobile = p[3];
            u.bankLocation = p[4];
            u.pendingCard = null;
            return "";
        });

        s.route("/user/setsinapaypswd", r -> payPage(r, st, "set"));
        s.route("/user/modifysinapaypswd", r -> payPage(r, st, "modify"));

        s.route("/app/user/authinfo", r -> auth(st, st.user(r)));

        s.route("/app/subaccount/list", r -> {
            User u = st.user(r);
            List<JsonObject> list = new ArrayList<>();
            for (Acct a : u.accts) if (!a.def) list.add(sub(st, u, a));
            return o("remainder_subaccount_count", 3 - list.size(), "sub_user_list", list);
        });

        s.route("/app/subaccount/add", r -> {
            User u = st.user(r);
            String name = r.s("name");
            need(!name.isEmpty() && name.length() <= 10, BAD, "请输入1-10个字的子账户名称");
            need(u.accts.size() - 1 < 3, BAD, "最多只能添加3个子账户");
            for (Acct a : u.accts) need(!a.name.equals(name), BAD, "子账户名称已存在");
            Acct a = new Acct();
            a.id = st.nextId("S");
            a.name = name;
            u.accts.add(a);
            return o("sub_acc_id", a.id);
        });

        s.route("/app/subaccount/delete", r -> {
            User u = st.user(r);
            Acct a = u.acct(r.s("sub_user_id"));
            need(a != null && !a.def && !r.s("sub_user_id").isEmpty(), NONE, "子账户不存在");
            need(a.demand == 0, BAD, "子账户尚有资金，请先赎回");
            u.accts.remove(a);
            return "";
        });
    }

    private static JsonObject session(Req r, Store st, User u, String gift) {
        String token = st.login(u);
        setSession(r, token);
        return o("web_qtstr", token, "uinfo_mobile", u.mobile, "user_id", u.id, "gift", gift);
    }

    private static Object payPage(Req r, Store st, String kind) {
        User u = st.user(r);
        need(!u.name.isEmpty() && !u.card.isEmpty(), AUTH, "请先完成实名认证并绑定银行卡");
        need(kind.equals("set") != u.sinaPwd, BAD, u.sinaPwd ? "支付密码已设置" : "尚未设置支付密码");
        String token = st.token();
        st.payPages.put(token, new String[]{u.id, kind});
        return o("redirect_url", st.base + "/sinapay/pswd?token=" + token);
    }

    static JsonObject bank(Store st, String name) {
        for (JsonElement e : st.seed.getAsJsonArray("banks")) if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject auth(Store st, User u) {
        JsonObject bank = bank(st, u.bankName);
        return o("rname_auth_status", u.name.isEmpty() ? "0" : "1",
                "bank_card_status", u.card.isEmpty() ? "0" : "1",
                "draw_pwd_set", u.payPwd.isEmpty() ? "0" : "1",
                "name", u.name, "id_number", mask(u.idNumber, 3, 4),
                "bank_name", u.bankName, "bank_account", mask(u.card, 4, 4), "bank_mobile", u.bankMobile,
                "mobile", u.mobile, "bank_url", bank == null ? "" : abs(st, bank.get("url").getAsString()),
                "bank_location", u.bankLocation,
                "is_yongqianbao_user", u.allDemand() >= st.num("demand", "vip_min_assets") ? "1" : "0",
                "isset_sinapay_password", u.sinaPwd ? "1" : "0");
    }

    /** SubAccountBean; every field is sent because the app's class has no no-arg constructor. */
    static JsonObject sub(Store st, User u, Acct a) {
        return o("sub_user_id", a.id, "name", a.name, "demand_total_amount", "" + a.demand,
                "is_default", a.def ? 1 : 0, "isChecked", 0,
                "bill_link", st.base + "/app/subaccount/bill?sub_user_id=" + a.id,
                "demand_yesterday_interest", a.yesterday, "expected_buxi", st.buxi(st.buxiBase(u, a)), "demand_total_interest", a.interest);
    }

    /** Seed paths are relative; the app gets them on this server. */
    static String abs(Store st, String path) { return path.startsWith("/") ? st.base + path : path; }

    /** 18-character resident ID number with its check character. */
    static boolean idNumberOk(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
