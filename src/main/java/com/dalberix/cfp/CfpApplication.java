/*
 * Holds the app-wide login and cookie state: a static instance set in onCreate, a loggedIn flag, a
 * sessionReady flag and a persistent HTTP cookie store handed to RequestClient. onCreate sets up
 * HTTP config, crash handling and the library, then calls checkSession. checkSession resets
 * cookies when SessionManager reports the session expired or holds no web_qtstr value. saveLogin
 * stores a login response through SessionManager and copies its web_qtstr into the WebView cookie
 * jar for two configured domains. logout clears the session and both cookie jars again.
 */
package com.dalberix.cfp;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.loopj.android.http.PersistentCookieStore;
import com.dalberix.cfp.config.CookieDomains;
import com.dalberix.cfp.config.UpdateInfo;
import com.dalberix.cfp.entity.ResLogin;
import com.dalberix.cfp.manager.SessionManager;
import com.dalberix.cfp.manager.crash.CrashHandler;
import com.dalberix.cfp.manager.crash.ErrorReporter;
import com.dalberix.library.core.LibraryInitializer;
import com.dalberix.library.http.HttpConfig;
import com.dalberix.library.http.RequestClient;
import com.dalberix.library.util.AppVersionUtils;
import com.dalberix.library.util.StringUtils;

import org.apache.http.cookie.Cookie;

import java.util.List;

public class CfpApplication extends Application {
    /**
     * Assigned only in onCreate, so getInstance returns null before the application object has
     * been created.
     */
    private static CfpApplication instance;
    private boolean loggedIn = false;
    /**
     * Set true by checkSession on an unexpired session, by a successful saveLogin or by
     * enableSession, and set false by resetCookies; MainActivity.onResume reads it before
     * refreshing the user.
     */
    private boolean sessionReady = false;
    /**
     * An empty value means the version has not been read yet; getVersionName fills it lazily.
     */
    private String versionName = "";
    public PersistentCookieStore cookieStore;

    public static CfpApplication getInstance() {
        return instance;
    }

    private void clearCookies(Context context) {
        // createInstance must run before CookieSyncManager.getInstance, which is used below to
        // flush the removal.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Drops the session: SessionManager is reinitialised, a new PersistentCookieStore is loaded
     * from the persisted HTTP cookies, the first cookie named web_qtstr is deleted from it, the
     * store goes to RequestClient and all WebView cookies are wiped.
     */
    private void resetCookies() {
        sessionReady = false;
        getSessionManager().initSession(getApplicationContext());
        cookieStore = new PersistentCookieStore(this);
        List<Cookie> cookies = cookieStore.getCookies();
        for (Cookie cookie : cookies) {
            if (cookie.getName().equals("web_qtstr")) {
                cookieStore.deleteCookie(cookie);
                break;
            }
        }
        RequestClient.setCookieStore(cookieStore);
        clearCookies(this);
    }


    /**
     * Wipes the WebView cookies, then sets a single web_qtstr cookie from SessionManager on both
     * CookieDomains entries, so WebView requests carry the same value as the HTTP client.
     */
    public void syncWebCookies(Context context) {
        //清楚原有Cookie
        clearCookies(context);
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String cookiesUrl = "web_qtstr=" + getInstance().getSessionManager().getWebQtstr();
        cookieManager.setCookie(CookieDomains.primaryDomain, cookiesUrl);
        cookieManager.setCookie(CookieDomains.secondaryDomain, cookiesUrl);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Null data is ignored. If saving or syncing throws, sessionReady is forced false and the
     * WebView cookies are cleared, so a failed login does not leave a ready session behind.
     */
    public void saveLogin(ResLogin data) {
        if (data != null) {
            try {
                getSessionManager().saveSession(this, data.uinfo_mobile, data.web_qtstr, data.user_id);
                syncWebCookies(this);
                sessionReady = true;

            } catch (Exception e) {
                sessionReady = false;
                clearCookies(this);
            }
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * A failed read is reported and leaves the cache empty, so the empty string is returned and
     * the next call tries again.
     */
    public String getVersionName() {
        if (this.versionName.isEmpty()) {
            try {
                this.versionName = AppVersionUtils.getVersionName(this);
            } catch (Exception e) {
                ErrorReporter.report(e, " application getVersionName");
            }
        }
        return this.versionName;
    }

    public void enableSession() {
        sessionReady = true;
    }


    /**
     * 检测身份是否过了保存时间
     */
    public void checkSession() {
        // resetCookies replaces cookieStore once more, so setCookieStore below passes whichever
        // store is current at that point.
        cookieStore = new PersistentCookieStore(this);
        if (getSessionManager().isExpired()) {
            sessionReady = false;
            resetCookies();
        } else {
            sessionReady = true;
        }
        RequestClient.setCookieStore(cookieStore);
        // Even an unexpired session is reset when it has no web_qtstr value.
        if (StringUtils.isEmpty(getSessionManager().getWebQtstr())) {
            resetCookies();
        }
    }

    public void logout() {
        sessionReady = false;
        resetCookies();
    }

    public SessionManager getSessionManager() {
        return SessionManager.getInstance(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, because checkSession and syncWebCookies reach the session through
        // getInstance.
        instance = this;
        HttpConfig.appConfig = UpdateInfo.getInstance();
        CrashHandler.getInstance().init(this);
        LibraryInitializer.init(getApplicationContext());
        checkSession();
    }

    public Boolean getSessionReady() {
        return sessionReady;
    }
}
