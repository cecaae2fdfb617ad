/*
 * Sends one error report on demand, outside the crash handler, using the application context from
 * CfpApp. The throwable's stack trace, or the text "throwable is null", becomes err_info, and a
 * null errorCode is sent as an empty ext. Request code 101 and the device parameters mirror the
 * crash report.
 */
package com.dalberix.cfp.crash;

import android.content.Context;
import android.os.Build;

import com.loopj.android.http.RequestParams;
import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.parser.CodeMsgParser;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.config.AppConfig;
import com.dalberix.library.device.DeviceInfo;
import com.dalberix.library.http.RequestConfig;
import com.dalberix.library.http.RequestHelper;
import com.dalberix.library.http.ResponseCallback;
import com.dalberix.library.http.result.ResBean;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Sends an error report to the server
 */
public class CrashReporter {

	/**
	 * Single callback shared by every report; its overrides do nothing.
	 */
	private static ResponseCallback<ResBean> callback = new SilentReportCallback();

	public static void report(Throwable throwable, String errorCode) {

		StringWriter sw = new StringWriter();
		if (throwable != null) {
			PrintWriter pw = new PrintWriter(sw);
			throwable.printStackTrace(new PrintWriter(pw));
			pw.close();
		} else {
			sw.append("throwable is null");
		}

		Context appCtx = CfpApp.getInstance().getApplicationContext();

		RequestConfig<ResBean> reqConfig = new RequestConfig(appCtx);
		reqConfig.setUrl(ApiUrls.SystemUrls.errorReportUrl);
		reqConfig.setCode(101);
		reqConfig.setParser(new CodeMsgParser());

		RequestParams params = new RequestParams();
		params.add("app_type", "1");
		params.add("os_version", Build.VERSION.RELEASE);
		params.add("model", Build.MODEL);
		params.add("brand", Build.BRAND);
		params.add("app_version", AppConfig.getVersion());
		params.add("device_id", DeviceInfo.getUniqueId(appCtx));
		params.add("err_info", sw.toString());
		params.add("ext", errorCode==null ? "" : errorCode);
		params.add("app_name", "gd");

		reqConfig.setParams(params);

		RequestHelper.postWithDeviceIdNoActivityCheck(reqConfig, callback);
	}
}
