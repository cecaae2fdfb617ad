/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * Takes an authorization's activity result: a(requestCode, resultCode, data).
 */
package com.sina.weibo.sdk.a.a;

import android.content.Intent;

public interface a_2 {
    void a(int requestCode, int resultCode, Intent data);
}
