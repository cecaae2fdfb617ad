/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * Image of a shared message, set with b(Bitmap).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    Bitmap image;

    public void b(Bitmap image) {
        this.image = image;
    }
}
