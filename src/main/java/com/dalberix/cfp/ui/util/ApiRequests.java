/*
 * Builds and sends the app's login, account, payment, withdrawal and redemption requests, one
 * static method per server address. Most methods first call the inherited checkNetwork and return
 * silently when it reports true. They then create a RequestConfig bound to the activity, set an
 * address from UserUrls, choose a parser that decides the type of the result, fill RequestParams,
 * and pass the config and the caller's BaseHttpCallback to RequestHelper's post or get variant.
 * Results reach the caller only through that callback, and no state is kept between calls.
 * getMyHome alone reads CacheStore when checkNetwork is true, and password values always leave as
 * StringUtils.md5 hashes, some salted with a timestamp.
 */
package com.dalberix.cfp.ui.util;

import com.loopj.android.http.RequestParams;
import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.config.ApiUrls.UserUrls;
import com.dalberix.cfp.parser.KeyedResultParser;
import com.dalberix.cfp.parser.KeyedTypeResultParser;
import com.dalberix.cfp.parser.RawDataResultParser;
import com.dalberix.cfp.parser.TypeResultParser;
import com.dalberix.cfp.parser.TypedResultParser;
import com.dalberix.cfp.entity.Home.MyHomeBean;
import com.dalberix.cfp.entity.IncomeBean;
import com.dalberix.cfp.entity.MyFriendBean;
import com.dalberix.cfp.entity.RegularMoneyMngBean;
import com.dalberix.cfp.entity.ResLogin;
import com.dalberix.cfp.entity.ResRedeemBean;
import com.dalberix.cfp.entity.ResRedeemSubBean;
import com.dalberix.cfp.entity.TradeDetialBean;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.entity.UserInfoBean;
import com.dalberix.cfp.entity.myAccount.CashDetailInfo;
import com.dalberix.cfp.entity.myAccount.CashInInvestInfo;
import com.dalberix.cfp.entity.myAccount.ResSubAccountAdded;
import com.dalberix.cfp.entity.myAccount.SubAccountConfigBean;
import com.dalberix.cfp.entity.purchase.DrawDetialBean;
import com.dalberix.cfp.entity.purchase.LoadCashBean;
import com.dalberix.cfp.entity.purchase.ResRechargeAuth;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.buy.bean.ResSinaOrderBean;
import com.dalberix.cfp.ui.activity.buy.bean.VarifyH5Bean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.util.TextHelper;
import com.dalberix.library.util.StringUtils;
import com.dalberix.library.device.DeviceInfo;
import com.dalberix.library.http.RequestConfig;
import com.dalberix.library.http.RequestHelper;
import com.dalberix.library.http.result.ResBean;

import java.lang.reflect.Type;

/**
 * Declares only static methods and inherits checkNetwork from NetworkChecker, so callers use it
 * without an instance. Every method returns void, and an early return means the callback is never
 * invoked, so a caller waiting on the callback gets no signal.
 */
public class ApiRequests extends NetworkChecker{

    /**
     * Sends the registration form. Both password entries go out as unsalted MD5 hashes, so equal
     * inputs give equal hashes. The DeviceInfo id and the fixed app name "gd" are added as well,
     * and the reply is typed as ResLogin.
     */
    public static void register(BaseActivity activity, String mobile, String mbcode, String pswd1,
                                String pswd2, String agreement, BaseHttpCallback callback) {
        // Only the network check guards this method, so empty or null fields are still passed on
        // to RequestParams unchanged.
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<ResLogin> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.registerUrl);
        // TypedResultParser with ResLogin.class gives the callback a ResLogin result, the same
        // type that login parses.
        config.setParser(new TypedResultParser<>(ResLogin.class));

        RequestParams params = new RequestParams();
        String timestamp = "" + System.currentTimeMillis();

        params.add("mobile", mobile);
        params.add("mbcode", mbcode);
        params.add("pswd1", StringUtils.md5(pswd1));
        params.add("pswd2", StringUtils.md5(pswd2));
        params.add("agreement", agreement);
        params.add("device_id", DeviceInfo.getUniqueId(activity));
        params.add("app_name", "gd");
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * Returns with no request when checkNetwork is true, the activity is null or the username is
     * empty. The password itself is not checked and is hashed whatever its value.
     */
    public static void login(BaseActivity activity, String uname, String password, BaseHttpCallback callback) {
        if (checkNetwork(activity) || activity == null || TextHelper.isEmpty(uname)) {
            return;
        }

        RequestConfig<ResLogin> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.loginUrl);
        config.setParser(new TypedResultParser<>(ResLogin.class));

        RequestParams params = new RequestParams();
        // A single clock reading is reused for both the hash salt and login_time, so the value
        // mixed into md5pwd is exactly the one sent beside it; reading the clock twice could make
        // them differ by a millisecond.
        String timestamp = "" + System.currentTimeMillis();

        params.add("uname", uname);
        // The password is hashed twice: first on its own, then with the timestamp appended as
        // text. For example, timestamp "123" gives md5(md5(password) + "123"), so the sent value
        // changes with every login even for the same password.
        params.add("md5pwd", StringUtils.md5(StringUtils.md5(password) + timestamp));
        params.add("login_time", timestamp);
        params.add("device_id", DeviceInfo.getUniqueId(activity));
        params.add("app_name", "gd");
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * Asks the server to send a code to the given mobile. codeType is passed through under the
     * name codetype, and RawDataResultParser hands the reply to the callback as a plain String.
     */
    public static void sendVerifyCode(BaseActivity activity, String mobile, String codeType, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.sendCodeUrl);
        config.setParser(new RawDataResultParser());

        RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("codetype", codeType);
        // times carries the current millisecond count as a decimal string, so two send requests
        // made at different moments never carry the same value.
        params.add("times", "" + System.currentTimeMillis());
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * Resets the login password with an SMS code. An empty mobile, mbcode or agreement ends the
     * call before any config is built, in addition to the network check.
     */
    public static void resetPassword(BaseActivity activity, String mobile, String mbcode, String pswd1,
                                     String pswd2, String agreement, BaseHttpCallback callback) {
        if (checkNetwork(activity) || TextHelper.isEmpty(mobile) || TextHelper.isEmpty(mbcode) ||
                TextHelper.isEmpty(agreement)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.resetPasswordUrl);
        config.setParser(new RawDataResultParser());

        RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("mbcode", mbcode);
        // As in register, the new password and its confirmation are sent as single unsalted MD5
        // hashes, without the timestamp salting that login uses.
        params.add("pswd1", StringUtils.md5(pswd1));
        params.add("pswd2", StringUtils.md5(pswd2));
        params.add("device_id", DeviceInfo.getUniqueId(activity));
        params.add("app_name", "gd");
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);


    }

    /**
     * Changes the login password. The old password is sent with the same salted double hash as
     * login, using mdf_time as the salt, while the new password is a single unsalted MD5.
     */
    public static void changePassword(BaseActivity activity, String oldPassword, String newPassword, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.modifyUserUrl);
        config.setParser(new RawDataResultParser());

        // This timestamp must be the same string in mdf_time and inside the oldMd5 hash, otherwise
        // the receiving side cannot rebuild the same hash from the two.
        String timestamp = "" + System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.add("mdf_time", timestamp);
        params.add("oldMd5", StringUtils.md5(StringUtils.md5(oldPassword) + timestamp));
        params.add("newMd5", StringUtils.md5(newPassword));
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);

    }

    /**
     * Sends only the device id and the app name "gd" to the address held in UserUrls.logoutUrl,
     * and takes the reply as a raw String.
     */
    public static void bindDevice(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.logoutUrl);
        config.setParser(new RawDataResultParser());

        RequestParams params = new RequestParams();
        params.add("device_id", DeviceInfo.getUniqueId(activity));
        params.add("app_name", "gd");
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 获取首页信息
     */
    public static void getMyHome(BaseActivity activity, BaseHttpCallback callback) {
        // A null activity or callback ends the call at once, because the cache path below invokes
        // the callback directly and builds CacheStore from the activity.
        if (activity == null || callback == null) {
            return;
        }

        if (checkNetwork(activity)) {
            // 网络无效,取缓存
            ResBean<MyHomeBean> bean = new CacheStore(activity).getMyHome();
            // With no cached home data the method returns, so when checkNetwork is true and
            // nothing is cached the caller receives no call at all.
            if (bean == null) {
                return;
            }

            // The cached ResBean is delivered through onSuccess with the fixed code -100 and never
            // passes through RequestHelper, so a success here does not mean a request was made.
            callback.onSuccess(-100, bean);
            return;
        }

        RequestConfig<MyHomeBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.userHomeUrl);
        config.setParser(new TypedResultParser<>(MyHomeBean.class));


        // An empty RequestParams is set rather than none, the same pattern the other parameterless
        // getters in this class follow.
        config.setParams(new RequestParams());
        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 提交实名认证
     */
    public static void submitRealNameAuth(BaseActivity activity, String name, String id,
                                          BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.realNameSubmitUrl);
        config.setParser(new RawDataResultParser());

        // Name and id are sent exactly as given, with no trimming or emptiness check, and the
        // reply is parsed as a raw String.
        RequestParams params = new RequestParams();
        params.add("name", name);
        params.add("id", id);
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 绑卡
     */
    public static void bindBankCard(BaseActivity activity, String bank, String cardNum, String mobile,
                                    String province, String city, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.bindBankCardUrl);
        config.setParser(new RawDataResultParser());

        // The five card fields are passed through unchanged; only the network check can stop this
        // call, so empty values reach the server.
        RequestParams params = new RequestParams();
        params.add("bank", bank);
        params.add("cardnum", cardNum);
        params.add("mobile", mobile);
        params.add("province", province);
        params.add("city", city);
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 获取交易详情
     */
    public static void getTradeDetail(BaseActivity activity, String out_trade_no,
                                      BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<TradeDetialBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.tradeInfoUrl);
        config.setParser(new TypedResultParser<>(TradeDetialBean.class));

        // The trade number is sent as a GET parameter, and the reply is parsed into a
        // TradeDetialBean for the callback.
        RequestParams params = new RequestParams();
        params.add("out_trade_no", out_trade_no);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);

    }

    /**
     * 提交短信验证码
     */
    public static void verifyTicket(BaseActivity activity, String ticket, String code,
                                    BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<Object> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.bindBankCardAdvanceUrl);
        // TypedResultParser is given Object.class, so the callback receives an untyped result
        // rather than a specific bean, unlike the other typed calls here.
        config.setParser(new TypedResultParser<>(Object.class));

        // The ticket is paired with the SMS code the user entered, and both are posted to the
        // address in bindBankCardAdvanceUrl.
        RequestParams params = new RequestParams();
        params.add("ticket", ticket);
        params.add("code", code);
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<UserInfoBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.userInfoUrl);
        config.setParser(new TypedResultParser<>(UserInfoBean.class));

        config.setParams(new RequestParams());
        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 认证信息
     */
    public static void getUserAuth(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<UserAuthBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.authInfoUrl);
        config.setParser(new TypedResultParser<>(UserAuthBean.class));

        config.setParams(new RequestParams());
        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 获取充值认证信息
     */
    public static void getRechargeAuth(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        // The recharge authentication data is read from the address in UserUrls.directUrl and
        // typed as ResRechargeAuth.
        RequestConfig<ResRechargeAuth> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.directUrl);
        config.setParser(new TypedResultParser<>(ResRechargeAuth.class));

        config.setParams(new RequestParams());
        RequestHelper.getWithDeviceId(config, callback);
    }


    /**
     * 确认付款
     */
    public static void confirmPayment(BaseActivity activity, String ticket, String mbcode,
                                      String out_trade_no, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.payBandUrl);
        config.setParser(new RawDataResultParser());

        // All three values come from the caller and are sent unchanged; nothing here creates the
        // ticket or the trade number.
        RequestParams params = new RequestParams();
        params.add("ticket", ticket);
        params.add("mbcode", mbcode);
        params.add("out_trade_no", out_trade_no);
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 充值
     */
    public static void requestRecharge(BaseActivity activity,
                                       String amount, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        // Unlike requestWithdraw, which posts, the recharge amount is sent in a GET; both parse
        // the reply into VarifyH5Bean.
        RequestConfig<VarifyH5Bean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.sinaSytUrl);
        config.setParser(new TypedResultParser<>(VarifyH5Bean.class));

        RequestParams params = new RequestParams();
        params.add("amount", amount);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 获取资金明细记录
     */
    public static void getCashDetails(BaseActivity activity, String page, String type,
                                      BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<CashDetailInfo> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.zijinListUrl);
        config.setParser(new TypedResultParser<>(CashDetailInfo.class));

        RequestParams params = new RequestParams();
        params.add("page", page);
        // The page size is fixed at 10 here, while page and type come from the caller as strings;
        // for example page "2" asks for the second group of ten records.
        params.add("pagecount", "10");
        params.add("type", type);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 修改交易密码
     */
    public static void changePayPassword(BaseActivity activity, String oldPassword,
                                         String newPassword, BaseHttpCallback callback) {
        // Changes the trade password with the same scheme as changePassword, salted double hash
        // for the old value and single MD5 for the new, but under the names md5_old and md5_new.
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.drawDfUrl);
        // The timestamp is read once and used both inside md5_old and as mdf_time, so the salt and
        // the sent time always agree.
        String timestamp = "" + System.currentTimeMillis();
        config.setParser(new RawDataResultParser());

        RequestParams params = new RequestParams();
        params.add("md5_old", StringUtils.md5(StringUtils.md5(oldPassword) + timestamp));
        params.add("md5_new", StringUtils.md5(newPassword));
        params.add("mdf_time", timestamp);
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 根据验证码重置密码
     */
    public static void resetPasswordByCode(BaseActivity activity,
                                           String mobile, String mbcode, String password, BaseHttpCallback callback) {
        // Sends mobile, the SMS code and the new password as a single unsalted MD5 under md5pwd;
        // no timestamp is among the sent parameters.
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.setDrawUrl);
        String timestamp = "" + System.currentTimeMillis();
        config.setParser(new RawDataResultParser());

        RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("mbcode", mbcode);
        params.add("md5pwd", StringUtils.md5(password));
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 提现基本信息
     */
    public static void getLoadCashInfo(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<LoadCashBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.cashUrl);
        config.setParser(new TypedResultParser<>(LoadCashBean.class));

        config.setParams(new RequestParams());
        RequestHelper.getWithDeviceId(config, callback);

    }

    /**
     * 提现接口
     */
    public static void requestWithdraw(BaseActivity activity,
                                       String amount, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        // The withdrawal amount is posted as the caller's string, with no numeric check here, and
        // the reply is typed as VarifyH5Bean.
        RequestConfig<VarifyH5Bean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.sytDrawUrl);
        config.setParser(new TypedResultParser<>(VarifyH5Bean.class));

        RequestParams params = new RequestParams();
        params.add("amount", amount);
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 提现记录列表
     */
    public static void getRecordList(BaseActivity activity,
                                     int page, int pageCount,  BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        // The config is a raw RequestConfig because the result type is a reflective Type from
        // DrawDetailListType rather than a class literal.
        RequestConfig config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.drawListUrl);
        Type type = new DrawDetailListType().getType();
        // KeyedTypeResultParser receives that Type together with the key "list".
        config.setParser(new KeyedTypeResultParser<>(type, "list"));

        RequestParams params = new RequestParams();
        // The integer arguments become decimal strings by concatenation; for example page 3 and
        // pageCount 20 are sent as "3" and "20".
        params.add("page", "" + page);
        params.add("pagecount", "" + pageCount);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 提现详情
     */
    public static void getDrawDetail(BaseActivity activity, String id, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<DrawDetialBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.drawDetailUrl);
        // KeyedResultParser is given DrawDetialBean with the key "info", whereas the
        // TypedResultParser calls in this class take no key.
        config.setParser(new KeyedResultParser<>(DrawDetialBean.class, "info"));

        RequestParams params = new RequestParams();
        params.add("id", id);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 获取赎回信息
     */
    public static void getRedeemInfo(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        // Takes no parameters and parses the redemption overview into ResRedeemBean.
        RequestConfig<ResRedeemBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.demandRedeemUrl);
        config.setParser(new TypedResultParser<>(ResRedeemBean.class));

        config.setParams(new RequestParams());
        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 赎回子账户
     */
    public static void redeemSubAccount(BaseActivity activity, String money,
                                        String subId, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<ResRedeemSubBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.doDemandRedeemSytUrl);
        config.setParser(new TypedResultParser<>(ResRedeemSubBean.class));

        RequestParams params = new RequestParams();
        // The amount goes out under the name jine and the sub-account under sub_user_id, the same
        // name that deleteSubAccount uses.
        params.add("jine", money);
        params.add("sub_user_id", subId);
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 理财主页信息
     */
    public static void getCashInInvest(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<CashInInvestInfo> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.demandIndexUrl);
        config.setParser(new TypedResultParser<>(CashInInvestInfo.class));

        config.setParams(new RequestParams());
        RequestHelper.getWithDeviceId(config, callback);

    }

    /**
     * 产品列表
     */
    public static void getProductList(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        // Raw config as in getRecordList, but TypeResultParser takes the ResBankListType Type with
        // no key.
        RequestConfig config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.bankListUrl);
        Type type = new ResBankListType().getType();
        config.setParser(new TypeResultParser<>(type));

        config.setParams(new RequestParams());
        RequestHelper.getWithDeviceId(config, callback);

    }

    /**
     * 获取子账户配置信息
     */
    public static void getSubAccountConfig(BaseActivity activity, BaseHttpCallback callback) {
        // Builds the sub-account configuration request with an empty parameter set and a
        // SubAccountConfigBean result.
        RequestConfig<SubAccountConfigBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.subAccountListUrl);
        config.setParser(new TypedResultParser<>(SubAccountConfigBean.class));

        config.setParams(new RequestParams());
        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 添加子账户
     */
    public static void addSubAccount(BaseActivity activity, String name, BaseHttpCallback callback) {
        // An empty name or a null callback ends the call before any config is built; the name is
        // sent as a GET parameter.
        if (TextHelper.isEmpty(name) || callback == null) {
            return;
        }

        RequestConfig<ResSubAccountAdded> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.subAccountAddUrl);
        config.setParser(new TypedResultParser<>(ResSubAccountAdded.class));

        RequestParams params = new RequestParams();
        params.add("name", name);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 删除子账户
     */
    public static void deleteSubAccount(BaseActivity activity, String id, BaseHttpCallback callback) {
        // An empty id or a null callback ends the call; the id is sent as sub_user_id and the
        // reply is a raw String.
        if (TextHelper.isEmpty(id) || callback == null) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.subAccountDeleteUrl);
        config.setParser(new RawDataResultParser());

        RequestParams params = new RequestParams();
        params.add("sub_user_id", id);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 获取收益列表
     */
    public static void getIncomeList(BaseActivity activity, int page, int pageCount, int type,
                                     BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<IncomeBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.interestListUrl);
        config.setParser(new TypedResultParser<>(IncomeBean.class));

        RequestParams params = new RequestParams();
        params.add("page", "" + page);
        params.add("pagecount", "" + pageCount);
        params.add("type", "" + type);
        // The numeric type is both sent as the "type" parameter and stored on the config through
        // setCode, so both carry the same value, e.g. type 2 gives "2" and code 2.
        config.setCode(type);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 验证手机号码和验证码
     */
    public static void verifyMobileCode(BaseActivity activity, String mobile,
                                        String mbcode, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.bindStep1Url);
        config.setParser(new RawDataResultParser());

        // Checks the current mobile and its SMS code and returns the reply as a raw String.
        RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("mbcode", mbcode);
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 修改手机号码
     */
    public static void changeMobile(BaseActivity activity, String mobile, String mbcode,
                                    String step1Mbcode, String step1Vcode, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.bindStep2Url);
        config.setParser(new RawDataResultParser());

        RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("mbcode", mbcode);
        // The earlier step's values go out under the hyphenated names step1-mbcode and step1-vcode
        // beside the new mobile and its code; this method does not obtain them itself.
        params.add("step1-mbcode", step1Mbcode);
        params.add("step1-vcode", step1Vcode);
        config.setParams(params);

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 赎回列表
     */
    public static void getRegularMoneyList(BaseActivity activity, String index, String pageCount,
                                           String type, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<RegularMoneyMngBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.fixedAssetUrl);
        config.setParser(new TypedResultParser<>(RegularMoneyMngBean.class));

        RequestParams params = new RequestParams();
        // Paging uses the name index instead of page, and all three values arrive as strings that
        // are sent unchanged.
        params.add("index", index);
        params.add("pagecount", pageCount);
        params.add("type", type);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 好友信息列表
     */
    public static void getFriendList(BaseActivity activity, int page, int pageCount,
                                     BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<MyFriendBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.inviteInfoUrl);
        config.setParser(new TypedResultParser<>(MyFriendBean.class));

        RequestParams params = new RequestParams();
        // Same page and page size conversion as the other integer paged lists, with the reply
        // typed as MyFriendBean.
        params.add("page", "" + page);
        params.add("pagecount", "" + pageCount);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 赎回记录
     */
    public static void getPagedRecords(BaseActivity activity, int page, int pageCount,
                                       BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        // Raw config again, because the result type comes from RedeemLogListType.
        RequestConfig config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.redeemListUrl);
        Type type = new RedeemLogListType().getType();
        // Like getRecordList, the parser is keyed by "list".
        config.setParser(new KeyedTypeResultParser<>(type, "list"));

        RequestParams params = new RequestParams();
        params.add("page", "" + page);
        params.add("pagecount", "" + pageCount);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 查询新浪订单
     */
    public static void getSinaOrder(BaseActivity activity, String orderId, String type,
                                    BaseHttpCallback callback) {
        // Both orderId and type must be non-empty; otherwise the call ends as it does after the
        // network check, with no callback.
        if (checkNetwork(activity) || TextHelper.isEmpty(orderId) || TextHelper.isEmpty(type)) {
            return;
        }

        RequestConfig<ResSinaOrderBean> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.orderInfoUrl);
        config.setParser(new TypedResultParser<>(ResSinaOrderBean.class));

        RequestParams params = new RequestParams();
        params.add("order_id", orderId);
        params.add("type", type);
        config.setParams(params);

        RequestHelper.getWithDeviceId(config, callback);
    }

    /**
     * 提交反馈
     */
    public static void submitReaction(BaseActivity activity, String id, String react,
                                      BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.informReactUrl);
        config.setParser(new RawDataResultParser());

        RequestParams params = new RequestParams();
        // Both values are sent as given; an empty id or react is not rejected here.
        params.add("id", id);
        params.add("react", react);

        config.setParams(params);
        RequestHelper.postWithDeviceId(config, callback);
    }

    public static void getRedirectUrl(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.setSinaPayPasswordUrl);
        // KeyedResultParser with String.class and the key "redirect_url" makes the callback's
        // result a String.
        config.setParser(new KeyedResultParser<>(String.class, "redirect_url"));
        config.setParams(new RequestParams());

        RequestHelper.postWithDeviceId(config, callback);
    }

    /**
     * 获取认证支付跳转url
     */
    public static void getAuthRedirectUrl(BaseActivity activity, BaseHttpCallback callback) {
        if (checkNetwork(activity)) {
            return;
        }

        RequestConfig<String> config = new RequestConfig<>(activity);
        config.setUrl(UserUrls.modifySinaPayPasswordUrl);
        // Uses the same parser and key as getRedirectUrl, but posts to the address in
        // modifySinaPayPasswordUrl instead.
        config.setParser(new KeyedResultParser<>(String.class, "redirect_url"));
        config.setParams(new RequestParams());

        RequestHelper.postWithDeviceId(config, callback);
    }
}
