/*
 * Stand-in for the Tencent open SDK for QQ (com.tencent.tauth, com.tencent.open), written from the
 * app's callers only and kept under the obfuscated names they use.
 * a() is a handler on the main thread.
 */
package com.tencent.open.d;

import android.os.Handler;
import android.os.Looper;

public class l {
    private static Handler mainHandler;

    public static Handler a() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
