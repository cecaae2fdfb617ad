/*
 * Receives the reply to the crash report and logs whether the server accepted it, but only for
 * request code 101; other codes are ignored and failure handling goes to the base class.
 */
package com.dalberix.cfp.crash;

import android.util.Log;

import com.dalberix.library.http.ResponseCallback;
import com.dalberix.library.http.result.ResBean;

class ReportCallback extends ResponseCallback<ResBean> {

	final CrashHandler crashHandler;

	ReportCallback(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void onFinish(int code) {
	}

	@Override
	public void onFailure(int code, String url, Object params, String response, String errMsg, Throwable tr) {
		super.onFailure(code, url, params, response, errMsg, tr);
	}

	@Override
	public void onSuccess(int code, ResBean bean) {
		if (code == 101) {
			if (bean.isSuccess()) {
				Log.i("Test", "Error report success ");
			} else {
				Log.i("Test", "Error report failed: "+ bean.getMsg());
			}
		}
	}
}
