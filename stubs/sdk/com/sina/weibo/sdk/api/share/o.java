/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * a(context, appKey) makes the share API.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class o {
    public static f a(Context context, String appKey) {
        return new f();
    }
}
