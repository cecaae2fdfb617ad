/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * A share request: a transaction id, c the message.
 */
package com.sina.weibo.sdk.api.share;

public class i {
    public String a;
    public com.sina.weibo.sdk.api.i c;
}
