/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * Web page of a shared message: a action URL, c id, d title, e description, g default text,
 * a(Bitmap) thumbnail (not kept: the share goes to no Weibo app here, see api/share/f).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String a;
    public String c;
    public String d;
    public String e;
    public String g;

    public void a(Bitmap thumb) {
    }
}
