/*
 * Installs itself as the default uncaught-exception handler for all threads. On a crash it
 * collects app version, Build fields, the stack trace and a device id into one shared map. When
 * AppConfig.schemaVersion is 1 it posts part of that map to the error-report URL, then finishes
 * all tracked activities and exits. init must run with a Context before any crash, because both
 * collection steps read the stored context.
 */
package com.dalberix.cfp.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dalberix.cfp.parser.CodeMsgParser;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.config.AppConfig;
import com.dalberix.cfp.session.ActivityStack;
import com.dalberix.library.util.DateUtils;
import com.dalberix.library.device.DeviceInfo;
import com.dalberix.library.http.RequestConfig;
import com.dalberix.library.http.RequestHelper;
import com.dalberix.library.http.ResponseCallback;
import com.dalberix.library.http.result.ResBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
	private static final String TAG = "CrashHandler";

	private Context context;
	/**
	 * Handler that was the default before init replaced it.
	 */
	private static Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	private static CrashHandler instance;
	/**
	 * Shared store filled by both collect methods and read by fillParams. Keys are each Build
	 * field name plus fixed report keys; a later put replaces the earlier value.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	/**
	 * Callback passed with the report request; it holds a reference back to this handler.
	 */
	ResponseCallback<ResBean> reportCallback = new ReportCallback(this);

	public static CrashHandler getInstance()
	{
		if (instance == null)
		{
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Keeps the context for package lookup and device id, remembers the current default handler,
	 * then installs this instance for every thread.
	 */
	public void init(Context context)
	{
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable)
	{
		// Device info is collected first so app_version is already in the map when
		// collectErrorInfo builds its log text.
		collectDeviceInfo(context);
		collectErrorInfo(throwable);
		if (AppConfig.schemaVersion == 1)
		{
			sendErrorReport();
		}
		try
		{
			// Waits 500 ms before closing activities and exiting, so a report started above has
			// that long before the process ends.
			Thread.sleep(500);
		}
		catch (InterruptedException ie)
		{
			ie.printStackTrace();
		}
		ActivityStack.getInstance().finishAll();
		// Ends the process with status 0 once all tracked activities are finished.
		System.exit(0);
		defaultHandler.uncaughtException(thread, throwable);
	}

	/**
	 * 收集设备参数信息
	 */
	public void collectDeviceInfo(Context ctx)
	{
		// Stores versionName, or the literal "null" when the package has none, and app_version
		// from AppConfig. A lookup failure is only logged and skips both keys, but the Build loop
		// still runs.
		try
		{
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null)
			{
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String version = AppConfig.getVersion();
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("app_version", version);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e(TAG, "an error occured when collect package info", e);
		}
		// Reads every field declared on Build by reflection and stores its text under its own
		// name. A null value throws at toString; that throw is logged and the field skipped, so
		// the loop continues with the next field.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields)
		{
			try
			{
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d(TAG, field.getName() + " : " + field.get(null));
			}
			catch (Exception e)
			{
				Log.e(TAG, "an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * 收集错误信息
	 */
	public void collectErrorInfo(Throwable throwable)
	{
		// Renders the full stack trace into a string; closing the writer before toString ensures
		// all output is in it.
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(new PrintWriter(printWriter));
		printWriter.close();
		String result = writer.toString();

		// Human-readable summary that only goes to the log. If collectDeviceInfo did not store
		// app_version, concatenation prints "null" there.
		String time = "上传时间：" + DateUtils.getCurrentTime() + ";\n";
		String version = "系统版本：" + Build.VERSION.RELEASE + ";\n";
		String model = "手机型号：" + Build.MODEL + ";\n";
		String shengchanshang = "生产厂商：" + Build.BRAND + ";\n";
		String errorinfo = "错误信息：" + result;
		String appVersion = "version：" + deviceInfo.get("app_version");
		String deviceId = "device_id：" + DeviceInfo.getUniqueId(context);

		String info = time + version + model + shengchanshang + errorinfo + appVersion + deviceId;
		Log.i("Error", "错误信息如下：" + info);

		// These keys overlay earlier values in the map; app_type is always "1" and app_name always
		// "gd".
		deviceInfo.put("app_type", "1");
		deviceInfo.put("os_version", Build.VERSION.RELEASE);
		deviceInfo.put("model", Build.MODEL);
		deviceInfo.put("brand", Build.BRAND);
		deviceInfo.put("err_info", result);
		deviceInfo.put("device_id", DeviceInfo.getUniqueId(context));
		deviceInfo.put("app_name", "gd");
	}

	/**
	 * 发送错误信息反馈给服务器
	 */
	private void sendErrorReport()
	{
		// Posts the listed keys as parameters, with device_id also on the query string. Code 101
		// lets ReportCallback recognise the reply. Any exception here is only logged, so the crash
		// path still reaches exit.
		try {
			RequestConfig<ResBean> reqConfig = new RequestConfig(context.getApplicationContext());
			reqConfig.setUrl(ApiUrls.SystemUrls.errorReportUrl+ "?device_id="+ DeviceInfo.getUniqueId(context));
			reqConfig.setCode(101);
			reqConfig.setParser(new CodeMsgParser());

			RequestParams params = new RequestParams();
			fillParams(params, new String[]{"app_type","os_version","model","brand","err_info","app_version","device_id"});
			reqConfig.setParams(params);

			reportCallback.setEnabled(false);
			RequestHelper.postWithDeviceIdNoActivityCheck(reqConfig, reportCallback);
		} catch (Exception e) {
			Log.i("ERROR",e.toString());
		}
	}

	/**
	 * Adds each key in array order, using an empty string when the map lacks it, so every listed
	 * key is sent; e.g. app_version is sent empty when the package lookup failed.
	 */
	private void fillParams(RequestParams params, String[] keys) {

		for (int i=0;i<keys.length;i++) {
			if (deviceInfo.containsKey(keys[i])) {
				params.add(keys[i], deviceInfo.get(keys[i]));
			} else {
				params.add(keys[i], "");
			}
		}
	}
}
