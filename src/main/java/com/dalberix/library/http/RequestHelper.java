/*
 * Sends HTTP requests described by a RequestConfig, appending the device's unique id as a
 * device_id query parameter and routing the response through RequestCallbackHandler to a
 * ResponseCallback. Each method first validates the config. It reports a lost or finishing Context
 * as status "0" and an unavailable network as status "1" through onFailure, then returns null.
 * Otherwise it hands the request to HttpClientManager. The two POST methods differ only in whether
 * a finishing Activity stops the request. The GET method also logs the final URL.
 */
package com.dalberix.library.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.dalberix.library.util.NetworkUtils;
import com.dalberix.library.device.DeviceInfo;
import com.dalberix.library.http.handler.RequestCallbackHandler;

import java.net.URLEncoder;

/**
 * 封装请求方法
 */
public class RequestHelper {


    /**
     * 以POST方法  设备id放在参数中
     */
    public static <T> RequestHandle postWithDeviceId(RequestConfig config, ResponseCallback<T> callback){
        // A missing config, Context or parser is thrown as an exception rather than reported
        // through the callback. The callback must be non-null because the failure paths call it.
        if (config == null || config.getContext() == null || config.getParser() == null){
            throw new NullPointerException("Please set up the request params !");
        }

        Context context  = config.getContext();

        // 请求来自的android 页面已经被销毁
        if(context == null || (context instanceof Activity && ((Activity) context).isFinishing()) ){
            // Status "0" marks a page that is gone or finishing. A null return means nothing was
            // sent, so callers must null-check the handle.
            callback.onFailure(config.getCode(), "The android activity page possible has been destroyed", config.getExtra(), config.getUrl(), "0" ,new Throwable("The android activity page possible has been destroyed"));
            return null;
        }

        // 本机网络链接不可用
        if(!NetworkUtils.isActiveNetworkAvailable(context)){
            // Status "1" marks an unavailable active network, and again no request is made.
            callback.onFailure(config.getCode(), "\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528", config.getExtra(), config.getUrl(), "1" ,new Throwable("\u672c\u673a\u7f51\u7edc\u94fe\u63a5\u4e0d\u53ef\u7528"));
            return null;
        }

        // Sets or clears the header on the client for the current thread, where it also stays for
        // later requests.
        HttpClientManager.setRequestedWithHeader(config.isRequestedWith());

        String tmpUrl = "";

        String url = config.getUrl();
        int indexOfQuestion = url.indexOf('?');
        try {
            if (indexOfQuestion < 0){
                // 不包含？ 使用？
               tmpUrl = url+"?device_id="+ URLEncoder.encode(DeviceInfo.getUniqueId(context.getApplicationContext()), "UTF-8");
            }else{
                // 已经包含问号，使用 &拼接
                tmpUrl = url+"&device_id="+ URLEncoder.encode(DeviceInfo.getUniqueId(context.getApplicationContext()), "UTF-8");
            }

        } catch (Exception e) {
            // If building the id fails, including through the RuntimeException from the
            // installation-id fallback, the request still goes to the plain URL without device_id.
            tmpUrl = config.getUrl();
            // 获取设备id 失败
        }

        // getParams may add apiversion, so when RequestConfig.apiVersion is non-empty the params
        // are never null here.
        RequestParams requestParams = config.getParams();
        RequestHandle handle = null;
        if (requestParams == null){
            handle = HttpClientManager.post(tmpUrl, new RequestCallbackHandler(config, callback));
        }else{
            handle = HttpClientManager.post(tmpUrl, requestParams, new RequestCallbackHandler(config, callback));
        }
        return handle;
    }


    /**
     * 以POST方法  设备id放在参数中,不检测Activity是否正在结束
     */
    public static <T> RequestHandle postWithDeviceIdNoActivityCheck(RequestConfig config, ResponseCallback<T> callback){
        // Follows the same flow as postWithDeviceId, except a finishing Activity does not stop the
        // request. The request is still sent, and the callback still fires after the page starts
        // finishing.
        if (config == null || config.getContext() == null || config.getParser() == null){
            throw new NullPointerException("Please set up the request params !");
        }

        Context context  = config.getContext();

        // 请求来自的android 页面已经被销毁
        if(context == null ){
            callback.onFailure(config.getCode(), "The android activity page possible has been destroyed", config.getExtra(), config.getUrl(), "0" ,new Throwable("The android activity page possible has been destroyed"));
            return null;
        }

        // 本机网络链接不可用
        if(!NetworkUtils.isActiveNetworkAvailable(context)){
            callback.onFailure(config.getCode(), "\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528", config.getExtra(), config.getUrl(), "1" ,new Throwable("\u672c\u673a\u7f51\u7edc\u94fe\u63a5\u4e0d\u53ef\u7528"));
            return null;
        }

        HttpClientManager.setRequestedWithHeader(config.isRequestedWith());

        String tmpUrl = "";

        String url = config.getUrl();
        int indexOfQuestion = url.indexOf('?');
        try {
            if (indexOfQuestion < 0){
                // 不包含？ 使用？
                tmpUrl = url+"?device_id="+ URLEncoder.encode(DeviceInfo.getUniqueId(context.getApplicationContext()), "UTF-8");
            }else{
                // 已经包含问号，使用 &拼接
                tmpUrl = url+"&device_id="+ URLEncoder.encode(DeviceInfo.getUniqueId(context.getApplicationContext()), "UTF-8");
            }

        } catch (Exception e) {
            tmpUrl = config.getUrl();
            // 获取设备id 失败
        }

        RequestParams requestParams = config.getParams();
        RequestHandle handle = null;
        if (requestParams == null){
            handle = HttpClientManager.post(tmpUrl, new RequestCallbackHandler(config, callback));
        }else{
            handle = HttpClientManager.post(tmpUrl, requestParams, new RequestCallbackHandler(config, callback));
        }
        return handle;
    }


    /**
     * 以GET方法  设备id放在参数中
     */
    public static <T> RequestHandle getWithDeviceId(RequestConfig config, ResponseCallback<T> callback){

        if (config == null || config.getContext() == null || config.getParser() == null){
            throw new NullPointerException("Please set up the request params !");
        }

        Context context  = config.getContext();

        // 请求来自的android 页面已经被销毁
        if(context == null || (context instanceof Activity && ((Activity) context).isFinishing()) ){
            // As in postWithDeviceId, a finishing Activity aborts the GET with status "0".
            callback.onFailure(config.getCode(), "The android activity page possible has been destroyed", config.getExtra(), config.getUrl(), "0" ,new Throwable("The android activity page possible has been destroyed"));
            return null;
        }

        // 本机网络链接不可用
        if(!NetworkUtils.isActiveNetworkAvailable(context)){
            callback.onFailure(config.getCode(), "\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528", config.getExtra(), config.getUrl(), "1" ,new Throwable("\u672c\u673a\u7f51\u7edc\u94fe\u63a5\u4e0d\u53ef\u7528"));
            return null;
        }



        // No X-Requested-With toggle happens before this GET, so the client keeps whatever setting
        // an earlier call left.
        String tmpUrl = "";

        String url = config.getUrl();
        int indexOfQuestion = url.indexOf('?');
        try {
            if (indexOfQuestion < 0){
                // 不包含？ 使用？
                tmpUrl = url+"?device_id="+ URLEncoder.encode(DeviceInfo.getUniqueId(context.getApplicationContext()), "UTF-8");
            }else{
                // 已经包含问号，使用 &拼接
                tmpUrl = url+"&device_id="+ URLEncoder.encode(DeviceInfo.getUniqueId(context.getApplicationContext()), "UTF-8");
            }

        } catch (Exception e) {
            tmpUrl = config.getUrl();
            // 获取设备id 失败
        }
        // Logs the full URL, including device_id, under the tag requrl.
        Log.i("requrl",tmpUrl);
        RequestParams requestParams = config.getParams();

        RequestHandle handle = null;
        // The GET overloads also pass the Context, which lets the loopj client associate the
        // request with it.
        if (requestParams == null){
            handle = HttpClientManager.get(context, tmpUrl, new RequestCallbackHandler(config, callback));
        }else{
            handle = HttpClientManager.get(context, tmpUrl, requestParams, new RequestCallbackHandler(config, callback));
        }

        return handle;
    }

}
