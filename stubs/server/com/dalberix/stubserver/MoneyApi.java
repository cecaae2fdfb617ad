/*
 * Local stand-in for the app's server (not the real one): balances and holdings in fen, the buy,
 * recharge, withdraw and redeem orders (left unpaid until the billing side's StubServer.markPaid),
 * their logs and details, income and capital lists.
 */
package com.dalberix.stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.dalberix.stubserver.StubServer.*;
import static com.dalberix.stubserver.Store.*;

final class MoneyApi {

    static void register(StubServer s) {
        Store st = s.store;

        s.route("/app/user/home", r -> {
            User u = st.user(r);
            List<JsonObject> pending = new ArrayList<>();
            for (Order o : orders(st, u, null)) if (o.status.equals("0")) pending.add(o("type", o.type, "order_id", o.id));
            long fixing = 0;
            for (Fix f : u.fixes) if (!f.repaid) fixing += f.amount;
            int usable = 0;
            for (Coupon c : u.coupons) if (c.status(now()).equals("0")) usable++;
            return o("account_info", o("curr_balance", "" + u.balance, "demand_total_amount", "" + u.own().demand,
                            "all_demand_total_amount", "" + u.allDemand(), "demand_total_interest", "" + u.allInterest(),
                            "demand_yesterday_interest", "" + u.allYesterday(), "wealth_amount", "" + fixing),
                    "coupon", o("count", "" + usable, "show", usable > 0 ? "1" : "0"),
                    "advance_trade", pending, "expected_buxi", "" + st.expectedBuxi(u), "auth_info", UserApi.auth(st, u),
                    "sub_account", o("count", u.accts.size() - 1), "buxi_desc", st.str("demand", "buxi_desc"),
                    "inviteFriendProfit", yuan(InfoApi.rewards(InfoApi.friends(st, u))));
        });

        s.route("/app/demand/invest", r -> {
            User u = st.user(r);
            JsonObject d = st.sec("demand");
            List<JsonObject> coupons = new ArrayList<>();
            for (Coupon c : u.coupons) coupons.add(coupon(c));
            return o("account", o("able_buy_amount", "" + ableBuy(st, u), "balance", "" + u.balance,
                            "fixed_extra_interest", "" + d.get("fixed_extra_interest").getAsLong(),
                            "interest_rate_year", "" + d.get("interest_rate_year").getAsLong(),
                            "compound_interest_rate_year", "" + d.get("compound_interest_rate_year").getAsLong(),
                            "newuser_extra_rate", u.bought ? "0" : "" + d.get("newuser_extra_rate").getAsLong(),
                            "demand_balance_amount", "" + st.quotaLeft(), "invest_balance_amount", "" + st.quotaLeft(),
                            "invest_balance_amount_desc", d.get("invest_balance_amount_desc").getAsString(),
                            "invest_balance_amount_tips", d.get("invest_balance_amount_tips").getAsString()),
                    "coupon_list", coupons, "auth_info", UserApi.auth(st, u), "sub_user_list", accounts(st, u),
                    "interest_desc", d.get("interest_desc").getAsString());
        });

        s.route("/demand/sytbuy", r -> {
            User u = ready(st, r);
            long amount = fen(r.s("touzijin"), "购买金额");
            need(amount % 100 == 0, BAD, "购买金额须为整元");
            Acct a = u.acct(r.s("sub_user_id"));
            need(a != null, NONE, "购买账户不存在");
            need(amount <= ableBuy(st, u), BAD, "您的购买金额超过可购金额");
            need(amount <= u.balance, FUNDS, "账户余额不足，请先充值");
            for (String id : r.s("couponids").split(",")) {
                if (id.isEmpty()) continue;
                Coupon c = null;
                for (Coupon x : u.coupons) if (x.id.equals(id)) c = x;
                need(c != null && c.status(now()).equals("0"), BAD, "优惠券不可用");
                need(a.def, BAD, "子账户不能使用优惠券");
            }
            Order o = st.order("buy", u, a.id, amount);
            o.couponIds = r.s("couponids");
            return o("html", Pages.payPage(st, o, "/demand/buyresult"));
        });

        s.route("/app/wealth/buy", r -> {
            User u = ready(st, r);
            JsonObject item = st.item(r.s("itemId"));
            long amount = fen(r.s("touzijin"), "购买金额");
            need(amount >= item.get("min").getAsLong(), BAD, "起投金额为" + yuan(item.get("min").getAsLong()) + "元");
            need(amount <= st.itemLeft(item), BAD, "您的购买金额超过可购金额");
            need(amount <= u.balance, FUNDS, "当前余额不足,请充值!");
            Order o = st.order("buy", u, "", amount);
            o.itemId = item.get("itemId").getAsString();
            return o("html", Pages.payPage(st, o, "/demand/buyresult"));
        });

        s.route("/zijin/sinasyt", r -> {
            User u = ready(st, r);
            long amount = fen(r.s("amount"), "充值金额");
            JsonObject limit = st.sec("recharge").getAsJsonObject("bank_limit");
            need(amount <= limit.get("once").getAsLong() * 100, BAD, "超过银行单笔限额");
            long today = 0;
            boolean first = true;
            for (Order o : orders(st, u, "direct")) {
                if (o.status.equals("1")) first = false;
                if (!o.status.equals("-1") && day(o.ctime).equals(day(now() / 1000))) today += o.amount;
            }
            need(!first || amount <= limit.get("first").getAsLong() * 100, BAD, "超过首次充值限额");
            need(today + amount <= limit.get("day").getAsLong() * 100, BAD, "超过银行单日限额");
            return o("html", Pages.payPage(st, st.order("direct", u, "", amount), "/demand/directresult"));
        });

        s.route("/zijin/sytdraw", r -> {
            User u = ready(st, r);
            long amount = fen(r.s("amount"), "提现金额");
            need(amount <= u.balance, FUNDS, "提现金额超过可用余额");
            long fee = fee(st, u, amount);
            need(amount > fee, BAD, "提现金额不足扣除手续费");
            Order o = st.order("withdraw", u, "", amount);
            o.fee = fee;
            return o("html", Pages.payPage(st, o, "/demand/withdrawresult"));
        });

        s.route("/demand/doredeemsyt", r -> {
            User u = ready(st, r);
            Acct a = u.acct(r.s("sub_user_id"));
            need(a != null, NONE, "赎回账户不存在");
            long amount = fen(r.s("jine"), "赎回金额");
            long pending = 0;
            for (Order o : orders(st, u, "redeem")) if (o.status.equals("0") && a.id.equals(o.acctId)) pending += o.amount;
            need(amount + pending <= a.demand, FUNDS, "赎回金额超过可赎回金额");
            Order o = st.order("redeem", u, a.id, amount);
            return o("order_id", o.id, "sub_account", a.name, "redeem_amount", yuan(amount), "total_demand_amount", yuan(a.demand));
        });

        s.route("/demand/getorderinfo", r -> {
            User u = st.user(r);
            Order o = mine(st, u, r.s("order_id"));
            need(o.type.equals(r.s("type")), NONE, "订单不存在");
            Acct a = u.acct(o.acctId);
            return o("order_id", o.id, "user_id", u.id, "amount", "" + o.amount, "status", o.status,
                    "total_demand_amount", "" + (a == null ? 0 : a.demand), "curr_balance", "" + u.balance,
                    "ctime", "" + o.ctime, "finish_time", o.finish == 0 ? "" : "" + o.finish,
                    "sub_account", a == null || a.def ? "" : a.name, "err_msg", o.errMsg, "fee", "" + o.fee,
                    "withdraw_id", o.type.equals("withdraw") ? o.id : "");
        });

        s.route("/zijin/gettradeinfo", r -> {
            User u = st.user(r);
            Order o = mine(st, u, r.s("out_trade_no"));
            return o("order_id", o.id, "user_id", u.id, "amount", "" + o.amount, "pay_succ", o.status,
                    "pay_time", o.finish == 0 ? "" : time(o.finish),
                    "fail_ext", o("error_message", o.errMsg, "error_code", o.status.equals("-1") ? "FAIL" : ""),
                    "curr_balance", yuan(u.balance), "ctime", time(o.ctime));
        });

        s.route("/zijin/payband", r -> {
            User u = st.user(r);
            Order o = mine(st, u, r.s("out_trade_no"));
            need(o.type.equals("direct") && o.status.equals("0"), BAD, "订单状态不正确");
            need(!r.s("mbcode").isEmpty(), BAD, "请输入短信验证码");
            return "";
        });

        s.route("/app/zijin/direct", r -> {
            User u = st.user(r);
            return o("auth_info", UserApi.auth(st, u), "bank_limit", st.sec("recharge").get("bank_limit").deepCopy(),
                    "rate_config", st.sec("recharge").get("rate_config").deepCopy(),
                    "bank_limit_page_url", UserApi.abs(st, st.str("recharge", "bank_limit_page_url")));
        });

        s.route("/app/zijin/cash", r -> {
            User u = st.user(r);
            int today = 0;
            for (Order o : orders(st, u, "withdraw")) if (!o.status.equals("-1") && day(o.ctime).equals(day(now() / 1000))) today++;
            JsonObject w = st.sec("withdraw");
            return o("today_charge_times", "" + today, "fee_required", feeRequired(st, u) ? "1" : "0", "curr_balance", "" + u.balance,
                    "fee_rate", w.get("fee_rate").getAsString(), "fee_min", w.get("fee_min").getAsString(), "fee_max", w.get("fee_max").getAsString());
        });

        s.route("/app/zijin/drawlist", r -> {
            User u = st.user(r);
            List<JsonObject> list = new ArrayList<>();
            for (Order o : page(orders(st, u, "withdraw"), r, "page", 10)) list.add(draw(u, o, true));
            return o("list", list);
        });

        s.route("/app/zijin/drawdetail", r -> {
            User u = st.user(r);
            Order o = mine(st, u, r.s("id"));
            need(o.type.equals("withdraw"), NONE, "提现记录不存在");
            return o("info", draw(u, o, false));
        });

        s.route("/app/demand/redeem", r -> {
            User u = st.user(r);
            List<JsonObject> inUse = new ArrayList<>();
            for (Coupon c : u.coupons) if (c.status.equals("1")) inUse.add(coupon(c));
            return o("account", o("total_amount", "" + u.own().demand,
                            "profit_ten_thousand", "" + st.num("demand", "compound_interest_rate_year") * 10000 / 365),
                    "sub_user_list", accounts(st, u), "coupon_list", inUse);
        });

        s.route("/app/zijin/redeemlist", r -> {
            User u = st.user(r);
            List<JsonObject> list = new ArrayList<>();
            for (Order o : page(orders(st, u, "redeem"), r, "page", 10)) {
                list.add(o("money", "" + o.amount, "status", o.status.equals("0") ? "赎回处理中" : o.status.equals("1") ? "赎回成功" : "赎回失败",
                        "ctime", time(o.ctime)));
            }
            return o("list", list);
        });

        s.route("/app/zijin/list", r -> {
            User u = st.user(r);
            String type = r.s("type").isEmpty() ? "all" : r.s("type");
            List<String> types = Arrays.asList(type.split("\\|"));
            List<Rec> recs = new ArrayList<>();
            for (Rec x : u.recs) if (type.equals("all") || types.contains(x.type)) recs.add(x);
            List<JsonObject> list = new ArrayList<>();
            for (Rec x : page(recs, r, "page", 10)) {
                list.add(o("money", "" + x.money, "acc_balance", "" + x.balance, "ctime", "" + x.ctime, "desc", x.desc));
            }
            return o("active_type", type, "list", list);
        });

        s.route("/app/demand/index", r -> {
            User u = st.user(r);
            return o("expected_buxi", "" + st.expectedBuxi(u), "demand_total_amount", "" + u.allDemand(), "demand_yesterday_interest", "" + u.allYesterday(),
                    "url", st.str("demand", "chart_url"), "buxi_desc", st.str("demand", "buxi_desc"));
        });

        s.route("/app/demand/getinterestlist", r -> {
            User u = st.user(r);
            List<JsonObject> days = new ArrayList<>(), buxis = new ArrayList<>();
            if (r.s("type").equals("1") || r.s("type").equals("2")) {
                String rate = yuan(st.num("demand", "buxi_interest_rate_year"));
                for (DayInc d : page(u.incomes, r, "page", 20)) days.add(o("title", d.title, "date", d.date, "interest", "" + d.interest));
                for (DayInc d : u.buxis) { // whole: the app keeps the list of the first page it gets
                    buxis.add(o("title", d.title, "date", d.date, "interest", "" + d.interest, "min_day", "计息本金", "min_amount", "" + d.base,
                            "buxi_desc", "计算方式", "buxi_gongshi", yuan(d.base) + "×" + rate + "%÷365"));
                }
            }
            return o("total_interest", "" + u.allInterest(), "sub_count", u.accts.size() > 1 ? "" + (u.accts.size() - 1) : "",
                    "buxi_text", st.str("demand", "buxi_text"), "day_interest_list", days, "buxi_list", buxis);
        });

        s.route("/app/user/fixedassert", r -> {
            User u = st.user(r);
            long amount = 0, interest = 0, earned = 0;
            List<Fix> running = new ArrayList<>(), done = new ArrayList<>();
            for (Fix f : u.fixes) {
                if (f.repaid) { done.add(f); earned += f.interest; } else { running.add(f); amount += f.amount; interest += f.interest; }
            }
            JsonObject info = st.sec("fixed_info").deepCopy();
            info.addProperty("current_invest_interest", yuan(interest));
            info.addProperty("current_invest_amount", yuan(amount));
            info.addProperty("total_invest_interest", yuan(earned));
            boolean history = r.s("type").equals("4");
            List<JsonObject> list = new ArrayList<>();
            for (Fix f : page(history ? done : running, r, "index", 10)) {
                list.add(o("title", f.title, "tzid", f.id, "ismatched", "1", "list", Arrays.asList(
                        o("name", "投资金额", "value", yuan(f.amount)), o("name", "预期收益", "value", yuan(f.interest)),
                        o("name", "年化收益", "value", new java.math.BigDecimal(f.rate).movePointRight(2).stripTrailingZeros().toPlainString() + "%"),
                        o("name", "到期日", "value", f.due.toString()))));
            }
            return o("info", info, "fixing", history ? Collections.emptyList() : list, "fixed", history ? list : Collections.emptyList());
        });
    }

    /** The auth steps the app's AccountFlowGate asks for before any payment. */
    private static User ready(Store st, Req r) {
        User u = st.user(r);
        need(!u.name.isEmpty(), AUTH, "请先完成实名认证");
        need(!u.card.isEmpty(), AUTH, "请先绑定银行卡");
        need(u.sinaPwd, AUTH, "请先设置支付密码");
        return u;
    }

    /** The user's orders of a type (null = all), newest first. */
    private static List<Order> orders(Store st, User u, String type) {
        List<Order> list = new ArrayList<>();
        for (Order o : st.orders.values()) if (o.userId.equals(u.id) && (type == null || o.type.equals(type))) list.add(0, o);
        return list;
    }

    private static Order mine(Store st, User u, String id) {
        Order o = st.orders.get(id);
        need(o != null && o.userId.equals(u.id), NONE, "订单不存在");
        return o;
    }

    /** Own account plus sub-accounts once there are any; empty means the own account only. */
    private static List<JsonObject> accounts(Store st, User u) {
        List<JsonObject> list = new ArrayList<>();
        if (u.accts.size() > 1) for (Acct a : u.accts) list.add(UserApi.sub(st, u, a));
        return list;
    }

    private static long ableBuy(Store st, User u) {
        long left = Math.min(st.num("demand", "user_limit") - u.allDemand(), st.quotaLeft());
        return Math.max(0, left / 100 * 100);
    }

    private static boolean feeRequired(Store st, User u) {
        int month = 0;
        for (Order o : orders(st, u, "withdraw")) if (!o.status.equals("-1") && day(o.ctime).substring(0, 7).equals(day(now() / 1000).substring(0, 7))) month++;
        return month >= st.num("withdraw", "free_times");
    }

    /** Fee in fen: per mille of the amount, kept between fee_min and fee_max yuan. */
    private static long fee(Store st, User u, long amount) {
        if (!feeRequired(st, u)) return 0;
        JsonObject w = st.sec("withdraw");
        long fee = amount * w.get("fee_rate").getAsLong() / 1000;
        return Math.max(w.get("fee_min").getAsLong() * 100, Math.min(w.get("fee_max").getAsLong() * 100, fee));
    }

    /** Withdraw record: the list shows status as text, the detail page reads 0 / 1 / other. */
    private static JsonObject draw(User u, Order o, boolean text) {
        String status = text ? (o.status.equals("0") ? "处理中" : o.status.equals("1") ? "提现成功" : "提现失败") : o.status;
        return o("money", "" + o.amount, "status", status, "bank_name", u.bankName, "bank_account", mask(u.card, 4, 4),
                "memo", o.errMsg, "id", o.id, "ctime", time(o.ctime), "fee", "" + o.fee, "gd_fee", "0");
    }

    private static JsonObject coupon(Coupon c) {
        return o("coupon_id", c.id, "amount", "" + c.amount, "coupon_name", c.name, "expire_time", day(c.expire / 1000) + "到期",
                "checked", false, "status", c.status(now()), "desc", c.desc);
    }

    static <T> List<T> page(List<T> all, Req r, String key, int defCount) {
        int count = Math.max(1, r.i("pagecount", defCount)), from = (Math.max(1, r.i(key, 1)) - 1) * count;
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + count));
    }

    static String time(long sec) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sec * 1000)); }

    static String day(long sec) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(sec * 1000)); }
}
