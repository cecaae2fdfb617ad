/*
 * Stand-in for the Tencent open SDK for QQ (com.tencent.tauth, com.tencent.open), written from the
 * app's callers only and kept under the obfuscated names they use.
 * a() is a handler on the main thread.
 */
package com.tencent.open.d;

import android.os.Handler;
import android.os.Looper;

public class l {
    public static Handler a() {
        return new Handler(Looper.getMainLooper());
    }
}
