/*
 * Keeps the user's login session in one lazily created instance; the first getInstance call loads
 * it from SharedPreferences, and changes are written back as they happen. saveLogin stores the
 * mobile number, webQtStr, user id and login time. clearSession blanks webQtStr and the id, then
 * rewrites the device-report state. isSessionExpired measures the saved login time against
 * AppConfig.cacheMaxAge. The user-auth payload is held in memory and can be restored from
 * CacheStore by loadUserAuth or fetched over HTTP by fetchUserAuth, whose UserAuthCallback caches
 * it and sets it here.
 */
package com.dalberix.cfp.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.config.AppConfig;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.RetryListener;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.library.util.SharedPrefsUtils;
import com.dalberix.library.util.TextHelper;

public class UserSession {
    private static UserSession instance = null;
    /**
     * Unlike the fields read through SharedPrefsUtils, this value and appVersion are read from and
     * written to the gaodi_app preferences file directly.
     */
    private long deviceReportedTime = 0;
    private String appVersion = "1.0";
    private String webQtStr = "";
    private String mobile = "";
    private String userId = "";
    private String logonName = "";
    /**
     * Milliseconds at the last saveLogin; isSessionExpired measures from this value.
     */
    private long startTime = 0;

    /**
     * Held only in memory; loadUserAuth fills it from cache row 3 when it is absent.
     */
    private UserAuthBean userAuth;

    private UserSession() {

    }

    public String getWebQtStr() {
        return webQtStr;
    }

    /**
     * Writes the device-report time and app version under the same keys getInstance reads; an
     * exception anywhere gives false.
     */
    private boolean saveDeviceState(Context context) {
        boolean ret = false;
        try {
            SharedPreferences prefs = context.getSharedPreferences("gaodi_app", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("device_reported", deviceReportedTime);
            editor.putString("", appVersion);
            editor.commit();
            ret = true;
        } catch (Exception e) {
        }

        return ret;
    }

    public String getLogonName() {
        return logonName;
    }

    /**
     * Clears only the in-memory logon name and sets the held auth's vip-user value to "0"; stored
     * preferences and webQtStr stay as they are.
     */
    public void logout(){
        logonName = "";
        if (userAuth != null) {
            userAuth.setVipUser("0");
            
        }
    }
    /**
     * Memory and preferences are updated together, so getSavedLogonName returns this value after a
     * restart.
     */
    public void saveLogonName(Context context, String l) {
        logonName = l;
        SharedPrefsUtils.putString(context, "SP_USER_LOGON_NAME", logonName);
    }

    public String getSavedLogonName(Context context) {
        return SharedPrefsUtils.getString(context, "SP_USER_LOGON_NAME");
    }

    /**
     * Only the first call reads preferences, and later calls ignore the context. If a read throws,
     * the remaining fields keep their defaults and the instance is still returned.
     */
    public static UserSession getInstance(Context context) {// 考虑线程安全

        if (instance == null) {
            instance = new UserSession();
            try {

                SharedPreferences prefs = context.getSharedPreferences("gaodi_app", Context.MODE_PRIVATE);
                instance.deviceReportedTime = prefs.getLong("device_reported", 0);
                instance.appVersion = prefs.getString("", "1.0");
                instance.userId = SharedPrefsUtils.getStringWithDefault(context, "SP_USER_ID", "");
                instance.mobile = SharedPrefsUtils.getStringWithDefault(context, "SP_UINFO_MOBILE", "");
                instance.webQtStr = SharedPrefsUtils.getString(context, "SP_WEB_QTSTR");
                instance.startTime = SharedPrefsUtils.getLong(context, "SP_START_TIME");
                instance.logonName = SharedPrefsUtils.getString(context, "SP_USER_LOGON_NAME");
                // A non-empty stored webQtStr marks the app as logged in at load time.
                if (!TextHelper.isEmpty(instance.webQtStr)) {
                    CfpApp.getInstance().setLoggedIn();
                }

            } catch (Exception e) {
            }
        }

        return instance;
    }

    /**
     * Preferences are written before the fields; if a write throws, the fields keep their old
     * values and false is returned.
     */
    public Boolean saveLogin(Context context, String mobile, String qtStr, String uid) {
        Boolean ret = false;

        try {
            SharedPrefsUtils.putString(context, "SP_UINFO_MOBILE", mobile);
            SharedPrefsUtils.putString(context, "SP_WEB_QTSTR", qtStr);
            SharedPrefsUtils.putString(context, "SP_USER_ID", uid);
            // Restarts the clock that isSessionExpired checks.
            startTime = System.currentTimeMillis();
            SharedPrefsUtils.putLong(context, "SP_START_TIME", startTime);

            this.mobile = mobile;
            this.userId = uid;
            this.webQtStr = qtStr;
            ret = true;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Blanks only the id and webQtStr in memory and in preferences; the mobile number, logon name
     * and start time are left as they are.
     */
    public boolean clearSession(Context context) {
        userId = "";
        webQtStr = "";
        SharedPrefsUtils.putString(context, "SP_WEB_QTSTR", webQtStr);
        SharedPrefsUtils.putString(context, "SP_USER_ID", userId);
        return saveDeviceState(context);// 保持注册的设备信息
    }

    /**
     * cacheMaxAge is treated as seconds. For example, with 3600, a login at time T counts as
     * expired from T + 3,600,000 ms onward, the boundary included.
     */
    public boolean isSessionExpired() {
        return (this.startTime
                + (AppConfig.cacheMaxAge * 1000) <= System.currentTimeMillis() ? true
                : false);
    }

    public UserAuthBean getUserAuth() {
        return userAuth;
    }

    /**
     * Returns the in-memory auth if one is set; otherwise it reads cache row 3 through CacheStore
     * and keeps the payload. A null context with nothing in memory gives null.
     */
    public UserAuthBean loadUserAuth(Context context) {
        if (userAuth != null) {
            return userAuth;
        } else if (context != null) {
            this.userAuth = new CacheStore(context).getUserAuth().getT();
            return userAuth;
        } else {
            return null;
        }
    }


    public void setUserAuth(UserAuthBean auth) {
        this.userAuth = auth;
    }

    /**
     * Does nothing unless the app is marked logged in. autoFetch is passed only to setShowLoading,
     * and on success UserAuthCallback caches and sets the auth, then calls the listener.
     */
    public void fetchUserAuth(BaseActivity act, boolean autoFetch, RetryListener listener) {
        if (CfpApp.getInstance().isLoggedIn()) {

            BaseHttpCallback<UserAuthBean> callback = new BaseHttpCallback<UserAuthBean>(act, new UserAuthCallback(this, act, listener));
            callback.setShowLoading(autoFetch);
            ApiRequests.getUserAuth(act, callback);
        }
    }

}
