/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers only.
 * A request the app sends to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
