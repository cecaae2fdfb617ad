/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), written from the app's callers only:
 * a pushed message and its key/value extras.
 */
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {
    private final Map<String, String> extra;

    MiPushMessage(Map<String, String> extra) {
        this.extra = extra;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
