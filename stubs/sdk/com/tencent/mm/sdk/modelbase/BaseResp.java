/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers only.
 * WeChat's answer to a request: errCode 0 is success, -2 cancelled, -4 denied.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
