/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * Listener for an authorization: a(Bundle) complete, a(WeiboException) failed, a() cancelled.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c_2 {
    void a(Bundle values);

    void a(com.sina.weibo.sdk.c.c_2 e);

    void a();
}
