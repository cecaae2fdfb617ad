/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * Weibo's answer to a share request: b code (0 done, 1 cancelled, 2 failed), c message.
 */
package com.sina.weibo.sdk.api.share;

public class c_2 {
    public int b;
    public String c;
}
