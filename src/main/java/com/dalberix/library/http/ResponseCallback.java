package com.dalberix.library.http;

/**
 * 网络请求回调
 */
public abstract class ResponseCallback<T> {

    /**
     * 返回的实体
     * @param responseBody  结果实体
     */
    public void onSuccess(int code, T responseBody){

    }

    /**
     * 返回的实体
     * @param responseBody  结果实体
     * @param extra         请求时添加的额外数据对象
     */
    public void onSuccessWithExtra(int code, T responseBody, Object  extra){

    }


    /**
     * 请求失败返回
     * @param code 错误码
     * @param result 结果信息
     * @param url  请求的url
     * @param status 失败类型
     * @param error 错误日志
     */
    public void onFailure(int code, String result, Object extra, String url, String status, Throwable error){

    }

    /**
     * 请求开始
     * @param code 回调使用的code
     */
    public void onStart(int code){

    }

    /**
     * 传输进度
     */
    public void onProgress(int bytesWritten, int totalSize){

    }

    /**
     * 最后执行的操作。
     * @param code 返回码
     */
    public void onFinish(int code){

    }

    /**
     * Called before each retry with its number. Does nothing by default, like the other callbacks.
     */
    public void onRetry(int retryNo){
    }

    /**
     * Defaults to true. This class only stores the flag.
     */
    private boolean enabled = true;
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public boolean isEnabled(){
        return this.enabled;
    }
}
