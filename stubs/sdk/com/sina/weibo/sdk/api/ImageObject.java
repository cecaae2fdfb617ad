/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * Image of a shared message, set with b(Bitmap). The share goes to no Weibo app here (see
 * api/share/f), so the image is not kept.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public void b(Bitmap image) {
    }
}
