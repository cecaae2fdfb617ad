/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * a() makes a unique id for a shared object.
 */
package com.sina.weibo.sdk.f;

import java.util.UUID;

public class m {
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
