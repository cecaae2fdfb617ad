/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * Web page of a shared message: a action URL, c id, d title, e description, g default text,
 * a(Bitmap) thumbnail.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String a;
    public String c;
    public String d;
    public String e;
    public String g;
    Bitmap thumb;

    public void a(Bitmap thumb) {
        this.thumb = thumb;
    }
}
