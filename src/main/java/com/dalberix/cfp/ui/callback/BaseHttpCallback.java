/*
 * Adapts the HTTP library's response callback to one screen: it shows the activity's loading
 * indicator on start and hides it on finish, success and failure. A response bean that reports
 * success goes to the SuccessCallback. A failed bean or a transport failure goes to the optional
 * ErrorCallback, or else to a message on the activity. Transport failures are also sent to the
 * crash reporter with the URL and exception text. The activity is held weakly, so each UI step is
 * skipped once it has been collected.
 */
package com.dalberix.cfp.ui.callback;

import com.dalberix.cfp.config.AppConfig;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.library.http.ResponseCallback;
import com.dalberix.library.http.result.ResBean;
import com.dalberix.library.util.TextHelper;

import java.lang.ref.WeakReference;

/**
 * 网络请求回调封装
 */

public class BaseHttpCallback<T> extends ResponseCallback<ResBean<T>> {

    /**
     * A weak reference does not keep the activity from being collected, so get() may return null
     * after the activity closes.
     */
    private WeakReference<BaseActivity> activity;
    private SuccessCallback<T> callback;
    /**
     * Defaults to true, and only onStart reads it, so the indicator is still hidden on finish,
     * success and failure when it is false.
     */
    private boolean showLoading = true;

    /**
     * Optional: when null, failures are shown on the activity instead.
     */
    private ErrorCallback<T> errorListener;

    public void setErrorListener(ErrorCallback<T> errorListener) {
        this.errorListener = errorListener;
    }

    public BaseHttpCallback(BaseActivity activity, SuccessCallback<T> callback) {
        this.activity = new WeakReference<>(activity);
        this.callback = callback;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onFinish(int reqCode) {
        if (activity.get() != null) {
            activity.get().hideLoading();
        }
    }

    @Override
    public void onStart(int reqCode) {
        if (activity.get() != null && showLoading) {
            activity.get().showLoadingDefault(AppConfig.cacheEnabled);
        }
    }

    @Override
    public void onProgress(int reqCode, int read) {
        super.onProgress(reqCode, read);
    }

    @Override
    public void onFailure(int reqCode, String code, Object errMsg, String errorUrl, String rawData, Throwable t) {
        super.onFailure(reqCode, code, errMsg, errorUrl, rawData, t);
        // Crash reporting also sits inside this check, so a failure that arrives after the
        // activity is gone is neither shown nor reported.
        if (activity.get() != null) {
            activity.get().hideLoading();
            if (errorListener != null) {
                errorListener.onError(reqCode, code, errMsg, errorUrl, rawData, t);
            } else {
                // A null code falls back to a fixed busy-system message; otherwise the code string
                // itself is shown.
                activity.get().showErrorMessage(code == null ? "系统繁忙，请稍后再试" : code);
            }

            StringBuilder info = new StringBuilder();
            if (TextHelper.isEmpty(errorUrl)) {
                info.append("请求url为空\n");
            } else {
                info.append("响应中断URL:").append(errorUrl);
            }
            if (t == null) {
                info.append("Trhrowable is null \n");
            } else {
                info.append("异常信息:").append(t.getMessage()).append("\n");
            }
            CrashReporter.report(t, info.toString());
        }
    }

    @Override
    public void onSuccess(int reqCode, ResBean bean) {

        // With no success callback, neither success nor error handling runs, and only the loading
        // indicator is hidden.
        if (callback != null) {
            if (bean.isSuccess()) {
                callback.onSuccess(reqCode, bean);
            } else {
                if (errorListener == null) {
                    if (activity.get() != null) {
                        activity.get().showErrorWithIcon(bean.getMsg());
                    }
                } else {
                    // The bean's code and message take the first two positions, in place of
                    // reqCode and code, with a fixed marker text and a null throwable.
                    errorListener.onError(bean.getCode(), bean.getMsg(), "is response onSuccess,", "", "", null);
                }
            }
        }

        if (activity.get() != null) {
            activity.get().hideLoading();
        }
    }

    /**
     * onSuccess回调
     */
    public interface SuccessCallback<T> {
        void onSuccess(int reqCode, ResBean<T> bean);
    }

    /**
     * onError回调
     */
    public interface ErrorCallback<T> {

        void onError(int reqCode, String code, Object errMsg, String errorUrl, String rawData, Throwable t);

    }
}
