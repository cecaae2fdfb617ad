/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * Text of a shared message (g).
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String g;
}
