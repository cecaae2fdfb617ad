/*
 * Sets the app up only in its main process. It registers or unregisters push according to a stored
 * preference, sets the HTTP user agent and API version, and starts crash handling, image loading,
 * the login session and analytics. Session state is the loggedIn flag plus a PersistentCookieStore
 * handed to HttpClientManager. initSession keeps or discards that state, and resetSession and
 * logout wipe it. Version name and code are looked up once and cached.
 */
package com.dalberix.cfp;

import cz.msebera.android.httpclient.cookie.Cookie;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.loopj.android.http.PersistentCookieStore;
import com.dalberix.cfp.config.AppConfig;
import com.dalberix.cfp.entity.ResLogin;
import com.dalberix.cfp.session.UserSession;
import com.dalberix.cfp.crash.CrashHandler;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.cfp.ui.util.AnalyticsTracker;
import com.dalberix.library.http.HttpClientManager;
import com.dalberix.library.http.RequestConfig;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.AppVersionUtils;
import com.dalberix.library.util.DeviceInfoBuilder;
import com.dalberix.library.util.NetworkUtils;
import com.dalberix.library.util.SharedPrefsUtils;
import com.dalberix.library.util.TextHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class CfpApp extends Application {
	
	/**
	 * Replaced on every initSession and resetSession, and each new store is handed to
	 * HttpClientManager, so requests use the current one.
	 */
	public PersistentCookieStore cookieStore;
	/**
	 * Kept in memory only; initSession recomputes it at startup from UserSession.
	 */
	private boolean loggedIn = false;

	/**
	 * Assigned only in the main-process branch of onCreate, so getInstance returns null in other
	 * processes.
	 */
	private static CfpApp instance;
	private AnalyticsTracker uiHelper;

	public AnalyticsTracker getUiHelper() {
		return uiHelper;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// onCreate runs once per process of the app; outside the main one nothing below runs, and
		// uiHelper and displayMetrics stay null.
		if (this.isMainProcess()) {
			// The preference defaults to true, so push is registered when the user never changed
			// it.
			if(SharedPrefsUtils.getBoolean(CfpApp.this, "PUSH_SETTING", true)){
				MiPushClient.registerPush(CfpApp.this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
			} else {
				MiPushClient.unregisterPush(this);
			}

			instance = this;
			HttpClientManager.setUserAgent(DeviceInfoBuilder.buildDeviceInfo(this,getVersionName(),getVersionCode(),false));
			RequestConfig.apiVersion = AppConfig.getVersion();
			CrashHandler.getInstance().init(this);
			ImageLoaderHelper.getInstance(getApplicationContext());
			initSession();
			uiHelper = new AnalyticsTracker(this);
			// getInstance() already returns this because instance is assigned above; moving that
			// assignment lower would make this line throw.
			displayMetrics = getInstance().getResources().getDisplayMetrics();
		}

	}

	// 只在主进程中初始化
	private boolean isMainProcess() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		// Returns true only if some entry has both this pid and the package name as its process
		// name; no match gives false.
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;


	}


	private DisplayMetrics displayMetrics;

	public DisplayMetrics getDisplayMetrics2() {
		return displayMetrics;
	}

	public static CfpApp getInstance() {
		return instance;
	}

	public String activityLinkUrl = "";

	private String versionName = "";
	private String versionCode = "";

	/**
	 * An empty string marks the cache as unfilled, so after a failure the lookup and the report
	 * are retried on the next call.
	 */
	public String getVersionName() {
		if (versionName.isEmpty()) {
			try {
				versionName = AppVersionUtils.getVersionName(this);
			} catch (Exception e) {
				CrashReporter.report(e, " application getVersionName");
			}
		}
		return versionName;
	}

	public String getVersionCode() {
		if (versionCode.isEmpty()) {
			try {
				versionCode = AppVersionUtils.getVersionCode(this) + "";
			} catch (Exception e) {
				// A failed version-code lookup is reported only while the network is connected.
				if (NetworkUtils.isNetworkConnected(this)) {
					CrashReporter.report(e, " application getVersionCode");
				}
			}
		}
		return versionCode;
	}

	private void resetSession() {
		loggedIn = false;
		getUserManager().clearSession(getApplicationContext());
		// A fresh store is read from persistence and only the first cookie named web_qtstr is
		// deleted; other cookies stay.
		cookieStore = new PersistentCookieStore(this);
		List<Cookie> cookies = cookieStore.getCookies();
		for (Cookie httpCookie : cookies) {
			if (httpCookie.getName().equals("web_qtstr")) {
				cookieStore.deleteCookie(httpCookie);
				break;
			}
		}

		getUserManager().logout();

		HttpClientManager.setCookieStore(cookieStore);

		clearWebCookies(this);

	}

	/**
	 * Empty hook; onLoginSuccess calls it after the login is saved.
	 */
	public void onContextReady(Context context) {

	}

	public void clearWebCookies(Context context) {

		CookieSyncManager manager = CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		manager.sync();
	}

	/**
	 * A null login leaves loggedIn unchanged. If saving throws, loggedIn becomes false and WebView
	 * cookies are wiped, but the HTTP cookie store is left as it is.
	 */
	public void onLoginSuccess(ResLogin login) {
		if (login != null) {
			try {
				getUserManager().saveLogin(this, login.uinfo_mobile, login.web_qtstr, login.user_id);
				onContextReady(this);
				loggedIn = true;
			} catch (Exception e) {
				loggedIn = false;
				clearWebCookies(this);
			}
		}
	}

	public void setLoggedIn() {
		loggedIn = true;
	}

	public Boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * loggedIn ends true only if the session is not expired and a web_qtstr value is stored. For
	 * example, a live session with an empty value is first set true, then reset to false by the
	 * second check. When the session is expired, resetSession swaps in its own store, and that is
	 * the one registered below.
	 */
	public void initSession() {
		cookieStore = new PersistentCookieStore(this);
		if (getUserManager().isSessionExpired()) {
			loggedIn = false;
			resetSession();
		} else {
			loggedIn = true;
		}

		HttpClientManager.setCookieStore(cookieStore);

		if (TextHelper.isEmpty(getUserManager().getWebQtStr())) {
			resetSession();
		}

	}

	/**
	 * Clears the flag and runs the same reset that an expired session gets.
	 */
	public void logout() {
		loggedIn = false;

		resetSession();
	}

	public UserSession getUserManager() {
		return UserSession.getInstance(getApplicationContext());
	}

}
