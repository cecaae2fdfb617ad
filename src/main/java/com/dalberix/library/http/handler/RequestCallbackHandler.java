/*
 * Adapts AsyncHttpResponseHandler events to a ResponseCallback, tagging each with the request code
 * from RequestConfig and checking callback.isEnabled() before every delivery. On success the body
 * is decoded as UTF-8 JSON and passed through the config's parser. Any exception from decoding or
 * parsing is reported through onFailure with the HTTP status, so even a 200 response can end in
 * onFailure.
 */
package com.dalberix.library.http.handler;

import com.dalberix.library.http.RequestConfig;
import com.dalberix.library.http.ResponseCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 网络请求结果处理: parses the body as JSON, runs the config's parser and hands the result to the
 * callback. Nothing reaches a disabled callback.
 */
public class RequestCallbackHandler extends AsyncHttpResponseHandler {

    private final RequestConfig config;
    private final ResponseCallback callback;

    public RequestCallbackHandler(RequestConfig config, ResponseCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback.isEnabled()) {
            callback.onStart(config.getCode());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!callback.isEnabled()) {
            return;
        }
        Object result;
        try {
            // Throws when the body is not a JSON object, such as an array or plain text, and that
            // exception is sent to onFailure.
            JsonObject json = JsonParser.parseString(new String(responseBody, "UTF-8")).getAsJsonObject();
            result = config.getParser().parse(statusCode, json);
        } catch (Exception e) {
            callback.onFailure(config.getCode(), e.getMessage(), config.getExtra(), config.getUrl(), String.valueOf(statusCode), e);
            return;
        }
        // Both success callbacks run in this order; the second one also receives the config's
        // extra.
        callback.onSuccess(config.getCode(), result);
        callback.onSuccessWithExtra(config.getCode(), result, config.getExtra());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (callback.isEnabled()) {
            // When error is null the message passed is null as well; the status code is sent as a
            // string.
            callback.onFailure(config.getCode(), error == null ? null : error.getMessage(), config.getExtra(), config.getUrl(), String.valueOf(statusCode), error);
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        if (callback.isEnabled()) {
            callback.onProgress((int) bytesWritten, (int) totalSize);
        }
    }

    @Override
    public void onRetry(int retryNo) {
        if (callback.isEnabled()) {
            callback.onRetry(retryNo);
        }
    }

    @Override
    public void onFinish() {
        if (callback.isEnabled()) {
            callback.onFinish(config.getCode());
        }
    }
}
