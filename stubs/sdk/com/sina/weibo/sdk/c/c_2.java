/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * An error reported by Weibo.
 */
package com.sina.weibo.sdk.c;

public class c_2 extends RuntimeException {
}
