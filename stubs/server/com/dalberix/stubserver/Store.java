/*
 * Local stand-in for the app's server (not the real one): its in-memory state (users, sessions, SMS
 * codes, accounts, coupons, orders, records) and the money rules that change it. Editorial content
 * comes from seed.json.
 */
package com.dalberix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.dalberix.stubserver.StubServer.*;

final class Store {

    static final class User {
        String id, mobile, pwd, payPwd = "", name = "", idNumber = "";
        String bankName = "", card = "", bankMobile = "", bankLocation = "";
        String invitedBy = "", buxiAcct = "";   // inviter's id; account of the first purchase
        Coupon inviteReward;                    // the inviter's reward for this sign-up
        boolean sinaPwd, bought;
        long balance, buxiAmount;               // buxiAmount: fen of the first purchase
        LocalDate settled;
        final List<Acct> accts = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Rec> recs = new ArrayList<>();
        final List<DayInc> incomes = new ArrayList<>(), buxis = new ArrayList<>();
        final List<Fix> fixes = new ArrayList<>();
        String[] pendingCard;          // ticket, bank, card, mobile, location
        String step1Token, step1Code;  // login-phone change, step 1 passed
        Acct own() { return accts.get(0); }
        Acct acct(String id) {
            if (id == null || id.isEmpty()) return own();
            for (Acct a : accts) if (a.id.equals(id)) return a;
            return null;
        }
        long allDemand() { long t = 0; for (Acct a : accts) t += a.demand; return t; }
        long allInterest() { long t = 0; for (Acct a : accts) t += a.interest; return t; }
        long allYesterday() { long t = 0; for (Acct a : accts) t += a.yesterday; return t; }
    }

    static final class Acct { String id, name; long demand, interest, yesterday; boolean def; }

    static final class Coupon {
        String id, name, desc, status = "0";
        long amount, expire;
        String status(long now) { return status.equals("0") && expire < now ? "-1" : status; }
    }

    static final class Order {
        String id, type, userId, acctId, itemId, status = "0", errMsg = "", couponIds = "";
        long amount, fee, ctime, finish;
    }

    static final class Rec { String type, desc; long money, balance, ctime; }

    /** One day's income or extra interest of an account, and the fen it was counted on. */
    static final class DayInc { String title, date; long interest, base; }

    /** A fixed-term investment, paid back with its interest on the due day. */
    static final class Fix { String id, itemId, title, rate; long amount, interest; LocalDate due; boolean repaid; }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();      // by id
    final Map<String, String> sessions = new HashMap<>();       // token -> user id
    final Map<String, String[]> payPages = new HashMap<>();     // token -> user id, "set" | "modify"
    final Map<String, String> codes = new HashMap<>();          // mobile|type -> code
    final Map<String, String> lastCode = new HashMap<>();       // mobile -> code
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Long> fixedSold = new HashMap<>();        // item id -> fen bought here
    final List<JsonObject> devices = new ArrayList<>(), reports = new ArrayList<>(), reactions = new ArrayList<>();
    String lastOrderId, base;
    private int seq = 1000;
    private final Random rnd = new SecureRandom();

    Store(JsonObject seed) { this.seed = seed; }

    /** seed.json from the project root (the working directory), or the file -Dcfp.stubSeed names. */
    static File seedFile() { return new File(System.getProperty("cfp.stubSeed", "stubs/server/seed.json")).getAbsoluteFile(); }

    static JsonObject loadSeed() {
        File f = seedFile();
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f.getAbsolutePath() + " (set -Dcfp.stubSeed=...)", e);
        }
    }

    /** A file shipped beside seed.json, or null. */
    static byte[] shipped(String name) {
        try {
            return Files.readAllBytes(new File(seedFile().getParentFile(), name).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    // ---- seed access ----

    JsonObject sec(String name) { return seed.getAsJsonObject(name); }
    long num(String sec, String key) { return sec(sec).get(key).getAsLong(); }
    String str(String sec, String key) { return sec(sec).get(key).getAsString(); }

    List<JsonObject> items() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : sec("wealth").getAsJsonArray("items")) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject item(String id) {
        for (JsonObject item : items()) if (item.get("itemId").getAsString().equals(id)) return item;
        throw new Fail(NONE, "项目不存在");
    }

    /** Fen of a fixed-term item still for sale. */
    long itemLeft(JsonObject item) {
        return item.get("total").getAsLong() - item.get("sold").getAsLong() - fixedSold.getOrDefault(item.get("itemId").getAsString(), 0L);
    }

    // ---- ids, codes, sessions ----

    String nextId(String prefix) { return prefix + (++seq); }

    String token() { return Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong()); }

    void sendCode(String mobile, String type) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(mobile + "|" + type, code);
        lastCode.put(mobile, code);
        // No SMS is sent here. The code is only printed to the log and kept for lookup by smsCode,
        // so a test reads it from there rather than from a phone.
        log("SMS to " + mobile + " (" + type + "): " + code);
    }

    /** Checks and uses up the code last sent to mobile for this purpose. */
    void useCode(String mobile, String type, String code) {
        need(!code.isEmpty(), BAD, "请输入短信验证码");
        need(code.equals(codes.get(mobile + "|" + type)), CODE, "短信验证码错误");
        codes.remove(mobile + "|" + type);
    }

    User user(Req r) {
        String id = r.token == null ? null : sessions.get(r.token);
        need(id != null, LOGIN, "请先登录");
        User u = users.get(id);
        settle(u);
        return u;
    }

    User optUser(Req r) { return r.token != null && sessions.containsKey(r.token) ? user(r) : null; }

    String login(User u) {
        String t = token();
        sessions.put(t, u.id);
        return t;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    // ---- money ----

    static long now() { return System.currentTimeMillis(); }

    static String yuan(long fen) { return BigDecimal.valueOf(fen, 2).toPlainString(); }

    /** A yuan amount typed by the user, in fen; refuses empty, non-numeric, more than 2 decimals, not positive. */
    static long fen(String yuan, String what) {
        try {
            BigDecimal v = new BigDecimal(yuan.trim());
            need(v.scale() <= 2 && v.signum() > 0, BAD, "请输入正确的" + what);
            return v.movePointRight(2).longValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            throw new Fail(BAD, "请输入正确的" + what);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String mask(String s, int head, int tail) {
        return s.length() <= head + tail ? s : s.substring(0, head) + "*".repeat(s.length() - head - tail) + s.substring(s.length() - tail);
    }

    long quotaLeft() {
        long sold = 0;
        for (User u : users.values()) sold += u.allDemand();
        return Math.max(0, num("demand", "quota") - sold);
    }

    /** Gives the user a coupon as a seed entry describes it (name, amount, days, desc). */
    Coupon give(User u, JsonObject c) {
        Coupon cp = new Coupon();
        cp.id = nextId("C");
        cp.name = c.get("name").getAsString();
        cp.desc = c.get("desc").getAsString();
        cp.amount = c.get("amount").getAsLong();
        cp.expire = now() + c.get("days").getAsLong() * 86400000L;
        u.coupons.add(cp);
        return cp;
    }

    long couponsInUse(User u) {
        long t = 0;
        for (Coupon c : u.coupons) if (c.status.equals("1")) t += c.amount;
        return t;
    }

    /** Fen of the account earning extra interest: the new user's first purchase, as far as its account still holds it. */
    long buxiBase(User u, Acct a) { return a.id.equals(u.buxiAcct) ? Math.min(u.buxiAmount, a.demand) : 0; }

    long buxi(long base) { return base * num("demand", "buxi_interest_rate_year") / 10000 / 365; }

    /** The extra interest the next daily settlement pays. */
    long expectedBuxi(User u) {
        long t = 0;
        for (Acct a : u.accts) t += buxi(buxiBase(u, a));
        return t;
    }

    /** Daily interest and extra interest for every whole day since the last settlement, compounded into each account. */
    void settle(User u) {
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        long rate = num("demand", "compound_interest_rate_year");
        while (u.settled.isBefore(today)) {
            for (Acct a : u.accts) {
                long base = a.demand + (a.def ? couponsInUse(u) : 0), buxiBase = buxiBase(u, a);
                long interest = base * rate / 10000 / 365, extra = buxi(buxiBase);
                a.yesterday = interest + extra;
                a.demand += interest + extra;
                a.interest += interest + extra;
                if (interest > 0) u.incomes.add(0, day(a, u.settled, interest, base));
                if (extra > 0) u.buxis.add(0, day(a, u.settled, extra, buxiBase));
            }
            u.settled = u.settled.plusDays(1);
        }
        for (Fix f : u.fixes) {
            if (!f.repaid && !f.due.isAfter(today)) {
                f.repaid = true;
                u.balance += f.amount + f.interest;
                record(u, "redeem", f.amount + f.interest, "定期到期回款-" + f.title);
            }
        }
    }

    private static DayInc day(Acct a, LocalDate date, long interest, long base) {
        DayInc d = new DayInc();
        d.title = a.name;
        d.date = date.toString();
        d.interest = interest;
        d.base = base;
        return d;
    }

    Order order(String type, User u, String acctId, long amount) {
        Order o = new Order();
        o.id = nextId(type.substring(0, 1).toUpperCase());
        o.type = type;
        o.userId = u.id;
        o.acctId = acctId;
        o.amount = amount;
        o.ctime = now() / 1000;
        orders.put(o.id, o);
        lastOrderId = o.id;
        log("order " + o.id + " (" + type + ", " + yuan(amount) + " yuan) waits for payment");
        return o;
    }

    void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (!o.status.equals("0")) return;
        User u = users.get(o.userId);
        Acct a = u.acct(o.acctId);
        o.finish = now() / 1000;
        switch (o.type) {
            case "direct":
                u.balance += o.amount;
                record(u, "depoist", o.amount, "充值");
                break;
            case "buy":
                if (o.itemId != null) {
                    JsonObject item = item(o.itemId);
                    if (u.balance < o.amount || itemLeft(item) < o.amount) { fail(o, "账户余额不足或项目额度不足"); return; }
                    u.balance -= o.amount;
                    fixedSold.merge(o.itemId, o.amount, Long::sum);
                    Fix f = new Fix();
                    f.id = o.id;
                    f.itemId = o.itemId;
                    f.title = item.get("title").getAsString();
                    f.rate = item.get("interest").getAsString();
                    f.amount = o.amount;
                    int days = item.get("unit").getAsInt();
                    f.interest = new BigDecimal(f.rate).multiply(BigDecimal.valueOf(o.amount * days)).divide(BigDecimal.valueOf(365), 0, java.math.RoundingMode.DOWN).longValue();
                    f.due = LocalDate.now(ZoneId.systemDefault()).plusDays(days);
                    u.fixes.add(0, f);
                    record(u, "invest", -o.amount, "购买定期-" + f.title);
                    break;
                }
                if (u.balance < o.amount || a == null) { fail(o, "账户余额不足"); return; }
                u.balance -= o.amount;
                a.demand += o.amount;
                if (!u.bought) {
                    u.buxiAcct = a.id;
                    u.buxiAmount = o.amount;
                }
                u.bought = true;
                for (Coupon c : u.coupons) if (("," + o.couponIds + ",").contains("," + c.id + ",") && c.status(now()).equals("0")) c.status = "1";
                record(u, "invest", -o.amount, "购买活期-" + a.name);
                break;
            case "withdraw":
                if (u.balance < o.amount) { fail(o, "账户余额不足"); return; }
                u.balance -= o.amount;
                record(u, "withdraw", -o.amount, "提现" + (o.fee > 0 ? "(手续费" + yuan(o.fee) + "元)" : ""));
                break;
            case "redeem":
                if (a == null || a.demand < o.amount) { fail(o, "可赎回金额不足"); return; }
                a.demand -= o.amount;
                u.balance += o.amount;
                record(u, "redeem", o.amount, "赎回活期-" + a.name);
                break;
            default:
                throw new IllegalStateException(o.type);
        }
        o.status = "1";
        log("order " + o.id + " paid");
    }

    private void fail(Order o, String msg) {
        o.status = "-1";
        o.errMsg = msg;
        log("order " + o.id + " failed: " + msg);
    }

    private void record(User u, String type, long money, String desc) {
        Rec r = new Rec();
        r.type = type;
        r.money = money;
        r.balance = u.balance;
        r.desc = desc;
        r.ctime = now() / 1000;
        u.recs.add(0, r);
    }
}
