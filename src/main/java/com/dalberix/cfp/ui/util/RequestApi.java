/*
 * Builds and sends the app's HTTP requests, one static method per endpoint, each delivering its
 * result through the caller's BaseHttpCallback. All methods except submitDeviceInfo first call the
 * inherited checkNetwork; when offline, all of them except loadHomePage return without touching
 * the callback, so the on-screen error is the only feedback. The common path is: create a
 * RequestConfig for the activity, set the URL and a parser for the expected bean, fill
 * RequestParams, then dispatch. loadHomePage falls back to a cache when offline.
 */
package com.dalberix.cfp.ui.util;

import android.net.Uri;

import com.loopj.android.http.RequestParams;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.parser.CodeMsgParser;
import com.dalberix.cfp.parser.KeyedResultParser;
import com.dalberix.cfp.parser.KeyedTypeResultParser;
import com.dalberix.cfp.parser.RawDataResultParser;
import com.dalberix.cfp.parser.TypedResultParser;
import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.cfp.entity.BorrowerListBean;
import com.dalberix.cfp.entity.CompCapitalBean;
import com.dalberix.cfp.entity.Home.EnsureBean;
import com.dalberix.cfp.entity.Home.HomePageBean;
import com.dalberix.cfp.entity.VersionBean;
import com.dalberix.cfp.entity.purchase.FixBuyInfo;
import com.dalberix.cfp.entity.purchase.PurchaseInfo;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.buy.bean.VarifyH5Bean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.util.AppVersionUtils;
import com.dalberix.library.util.ImageUtils;
import com.dalberix.library.device.DeviceInfo;
import com.dalberix.library.http.RequestConfig;
import com.dalberix.library.http.RequestHelper;
import com.dalberix.library.http.result.ResBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Inherits checkNetwork, which every method except submitDeviceInfo calls first.
 */
public class RequestApi extends NetworkChecker {

    public static void loadVersionConf(final BaseActivity context,
            BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        // The activity is non-null here, because checkNetwork returns false only for a non-null
        // activity.
        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.configInfoUrl);
        // The parser receives VersionBean plus the key version_conf, unlike the single-argument
        // TypedResultParser used by most other loaders.
        http.setParser(new KeyedResultParser(VersionBean.class, "version_conf"));

        RequestParams params = new RequestParams();
        params.add("app_type", "1");
        params.add("app_version", CfpApp.getInstance().getVersionName());
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }


    public static void loadPurchaseInfo(BaseActivity context, BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.investUrl);
        http.setParser(new TypedResultParser(PurchaseInfo.class));

        RequestParams params = new RequestParams();
        // The params are empty, so the request sends no fields of its own.
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }

    public static void loadEnsure(BaseActivity context, BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.ensureUrl);
        http.setParser(new TypedResultParser(EnsureBean.class));

        RequestParams params = new RequestParams();
        params.add("app_type", "1");
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }

    public static void loadCompCapital(BaseActivity context, BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.assetUrl);
        http.setParser(new TypedResultParser(CompCapitalBean.class));

        RequestParams params = new RequestParams();
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }

    public static void loadPage(BaseActivity context, int page, int pageCount,
            BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.wealthListUrl);
        // A TypeToken subclass is needed because List<HomeDqBean> loses its element type at
        // runtime; getType() hands the full generic type to the parser, which is also given the
        // key list.
        com.google.gson.reflect.TypeToken type = new HomeDqListType();
        http.setParser(new KeyedTypeResultParser(type.getType(), "list"));

        RequestParams params = new RequestParams();
        // The ints become strings by concatenation: page 2 and pageCount 10 send page=2 and
        // pagecount=10.
        params.add("page", "" + page);
        params.add("pagecount", "" + pageCount);
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }

    public static void loadHomePage(final BaseActivity context, long noticeTime,
            final BaseHttpCallback callback) {
        // Unlike the other methods, this one requires both context and callback, because the
        // offline branch calls the callback directly.
        if (context == null || callback == null) {
            return;
        }

        // Without network, hand over the cached home page (code -100) instead of requesting.
        if (checkNetwork(context)) {
            // The error message from checkNetwork still shows even when cached data is delivered.
            CacheStore cache = new CacheStore(context);
            ResBean<HomePageBean> res = cache.getHomePage();
            // With no cache and no network nothing is delivered.
            if (res != null) {
                callback.onSuccess(-100, res);
            }
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.homeUrl);
        http.setParser(new TypedResultParser(HomePageBean.class));

        RequestParams params = new RequestParams();
        // noticeTime goes as a decimal string, so 1500 becomes notice_time=1500.
        params.add("notice_time", "" + noticeTime);
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }

    // 提交反馈
    public static void submitFeedback(BaseActivity context, int code, final String text, final String images, final String contact,
            BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.feedbackUrl);
        http.setParser(new RawDataResultParser());
        // The caller's code is stored on the config; only this method and uploadImage set one.
        http.setCode(code);
        RequestParams params = new RequestParams();
        params.add("text", text);
        // text is always sent; contact and pics are sent only when non-empty, and both must be
        // non-null because their length is read first.
        if (contact.length() > 0) {
            params.add("contact", contact);
        }
        if (images.length() > 0) {
            params.add("pics", images);
        }

        http.setParams(params);
        // Feedback, uploads and device info go through postWithDeviceId; every other request uses
        // getWithDeviceId.
        RequestHelper.postWithDeviceId(http, callback);
    }

    public static void uploadImage(BaseActivity context, int code, Uri imageUri,
            final BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.SystemUrls.uploadImageUrl);
        http.setParser(new RawDataResultParser());
        http.setCode(code);
        try {
            // The image at imageUri is re-encoded to JPEG bytes; if that yields null, nothing is
            // sent and the callback is never called.
            byte[] bytes = ImageUtils.toJpegBytes(imageUri, context);
            if (bytes != null) {
                InputStream input = new ByteArrayInputStream(bytes);
                RequestParams params = new RequestParams();
                // The bytes go as a multipart stream under field name x with file name x.jpg.
                params.put("x", input, "x.jpg");
                http.setParams(params);
                RequestHelper.postWithDeviceId(http, callback);
                input.close();
            }
        } catch (Exception e) {
            // Any failure while encoding or dispatching is reported together with the image URI
            // and is not passed to the callback.
            CrashReporter.report(e, imageUri.toString());
            e.printStackTrace();
        }
    }

    // 提交设备信息
    public static void submitDeviceInfo(final BaseActivity context, final BaseHttpCallback callback) {
        // No network check runs here, so the request is dispatched even offline and no error
        // message is shown.
        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.SystemUrls.saveDeviceUrl);
        http.setParser(new CodeMsgParser());
        RequestParams params = new RequestParams();
        params.add("app_type", "1");
        params.add("app_name", "gd");
        // The device fields are read from DeviceInfo at call time, so each call reports the
        // current values.
        params.add("device_id", DeviceInfo.getUniqueId(context));
        params.add("device_version", DeviceInfo.getModel());
        params.add("device_brand", DeviceInfo.getBrand());
        params.add("os_version", DeviceInfo.getOsVersion());
        // If the version name cannot be read, app_version is left out and the rest of the request
        // still goes.
        try {
            params.add("app_version", AppVersionUtils.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add("ext", DeviceInfo.getDeviceInfoJson(context));
        http.setParams(params);
        RequestHelper.postWithDeviceId(http, callback);
    }

    public static void loadFixBuyInfo(BaseActivity context, String itemId, BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.wealthBuyInfoUrl);
        http.setParser(new TypedResultParser(FixBuyInfo.class));
        RequestParams params = new RequestParams();
        // The itemId key is shared with loadBorrowerList and submitFixPurchase, so one id flows
        // through the info, borrower list and purchase calls.
        params.add("itemId", itemId);
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }

    /**
     * page and pageCount are turned into strings the same way as in loadPage.
     */
    public static void loadBorrowerList(BaseActivity context, String itemId, String useId, int page, int pageCount,
            BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.wealthItemInfoUrl);
        http.setParser(new TypedResultParser(BorrowerListBean.class));
        RequestParams params = new RequestParams();
        params.add("itemId", itemId);
        // useId is sent under the key touziId, not useId.
        params.add("touziId", useId);
        params.add("page", "" + page);
        params.add("pagecount", "" + pageCount);
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }

    public static void submitPurchase(BaseActivity context, String amount, String couponIds, String subUserId,
            BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        // Sends the amount under touzijin through getWithDeviceId, as submitFixPurchase does; both
        // parse the reply with VarifyH5Bean.
        http.setUrl(ApiUrls.AppUrls.demandSytBuyUrl);
        http.setParser(new TypedResultParser(VarifyH5Bean.class));
        RequestParams params = new RequestParams();
        params.add("touzijin", amount);
        // couponIds and subUserId are passed as given, with no check for empty values.
        params.add("couponids", couponIds);
        params.add("sub_user_id", subUserId);
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }

    public static void submitFixPurchase(BaseActivity context, String itemId, String amount,
            BaseHttpCallback callback) {
        if (checkNetwork(context)) {
            return;
        }

        RequestConfig http = new RequestConfig<>(context);
        http.setUrl(ApiUrls.AppUrls.wealthBuyUrl);
        http.setParser(new TypedResultParser(VarifyH5Bean.class));
        RequestParams params = new RequestParams();
        params.add("itemId", itemId);
        params.add("touzijin", amount);
        http.setParams(params);
        RequestHelper.getWithDeviceId(http, callback);
    }
}
