/*
 * Carries the settings of one request from the caller to RequestHelper and the response handler:
 * URL, parameters, parser, callback code, an extra object and the X-Requested-With flag. The
 * Context is held weakly, so getContext returns null once it has been collected.
 */
package com.dalberix.library.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.dalberix.library.http.parser.ResponseParser;

import java.lang.ref.WeakReference;

public class RequestConfig<T> {
    /**
     * 请求参数
     */
    private RequestParams params;

    /**
     * 请求地址
     */
    private String url;

    /**
     * 请求时所在的Context，以弱引用保存，避免内存泄漏
     */
    private WeakReference<Context> contextRef;

    /**
     * 解释器 JavaBean
     */
    private ResponseParser parser;

    /**
     * 额外的信息传送
     */
    private Object extra;

    /**
     * 回调使用的code
     */
    private int code;

    /**
     * 为true时请求带上X-Requested-With头
     */
    private boolean requestedWith;

    /**
     * API的版本参数.
     */
    public static String apiVersion= "";
    /**
     * 构造函数
     * @param context  请求时所在的Context，以弱引用保存，避免内存泄漏
     */
    public RequestConfig(Context context){
        // code stays at 0 until setCode is called, and the failure callbacks pass it back
        // unchanged.
        requestedWith = false;
        extra = null;
        contextRef = new WeakReference<Context>(context);
    }

    public Context getContext(){
        return contextRef.get();
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RequestParams getParams() {
        // When the static apiVersion is non-empty, it is added as apiversion, creating the params
        // if needed. For example, apiVersion "3" with null params returns new params holding
        // apiversion=3. The has check stops repeated calls from adding it twice, and the change
        // stays in the stored params.
        if(apiVersion!=null && apiVersion.length()!=0){
            if(this.params==null){
                this.params = new RequestParams();
                this.params.add("apiversion",apiVersion);
            }else{
                if(!this.params.has("apiversion")){
                    this.params.add("apiversion",apiVersion);
                }
            }

        }
        return this.params;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public ResponseParser getParser() {
        return parser;
    }

    public void setParser(ResponseParser parser) {
        this.parser = parser;
    }

    public boolean isRequestedWith() {
        return requestedWith;
    }

    public void setRequestedWith(boolean requestedWith) {
        this.requestedWith = requestedWith;
    }


    public Object getExtra() {
        return extra;
    }
}
