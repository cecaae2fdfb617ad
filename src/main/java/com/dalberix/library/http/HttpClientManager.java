/*
 * Holds two process-wide loopj HTTP clients and routes each request to one of them depending on
 * whether the calling thread has a Looper. The asynchronous client runs on a shared scheduled pool
 * sized 2 × CPU cores + 1, so four cores give 9 threads. The synchronous client runs on the
 * calling thread. Both clients use a 60-second timeout and up to 5 retries. Header and cookie
 * setters act on the client chosen for the current thread, so they change state that later
 * requests share.
 */
package com.dalberix.library.http;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求管理类
 */
public class HttpClientManager {

	private static ExecutorService executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1);
	private static AsyncHttpClient asyncClient; // 异步
	private static AsyncHttpClient syncClient;   // 同步
	private static String userAgent = "";   // user-agent
	
	static {
		asyncClient = new AsyncHttpClient();
		asyncClient.setTimeout(1000 * 60);  // 请求超时时间
		// Up to 5 retries, with the library's default pause between them.
		asyncClient.setMaxRetriesAndTimeout(5, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);  // 最多重试次数和超时
		asyncClient.setURLEncodingEnabled(true);
		asyncClient.setThreadPool(executor);

		syncClient = new SyncHttpClient();
		syncClient.setTimeout(1000 * 60);
		syncClient.setMaxRetriesAndTimeout(5, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
		syncClient.setURLEncodingEnabled(true);
	}

	public static RequestHandle get(Context context, String url, ResponseHandlerInterface responseHandler) {

		return getClient().get(context, url, responseHandler);
	}

	public static RequestHandle get(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {

		return getClient().get(context, url, params, responseHandler);
	}

	public static RequestHandle post(String url, ResponseHandlerInterface responseHandler) {

		return getClient().post(url, responseHandler);
	}

	public static RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {

		return getClient().post(url, params, responseHandler);
	}

	/**
	 * The header is added to or removed from the shared client, so it stays in effect for every
	 * later request on that client until it is toggled again.
	 */
	public static void setRequestedWithHeader(boolean requestedWith){
		if(requestedWith){
			getClient().addHeader("X-Requested-With","XMLHttpRequest");
		}else{
			getClient().removeHeader("X-Requested-With");
		}

	}
	
	/**
	 * 根据当前线程是否有Looper返回对应的网络请求客户端
	 */
	private static AsyncHttpClient getClient() {
		AsyncHttpClient client;
		// A thread with no Looper gets the blocking client, and the stored user agent is added to
		// that client on each such call.
		if (Looper.myLooper() == null) {
			if (!TextUtils.isEmpty(userAgent)) {
				syncClient.addHeader("User-Agent", userAgent);
			}
			client = syncClient;	// 没有Looper的线程中使用同步请求
		} else {
			client = asyncClient;
		}
		return client;
	}

	/**
	 * 设置用户代理
	 */
	public static void setUserAgent(String agent){
		// Takes effect the next time getClient runs on a thread without a Looper.
		userAgent = agent;
	}

	public static void setCookieStore(PersistentCookieStore cookieStore) {
		getClient().setCookieStore(cookieStore);
	}
}
