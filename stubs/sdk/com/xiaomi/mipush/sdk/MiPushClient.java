/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), written from the app's callers only.
 * There is no push server: registering and setting an alias are done locally, and their command
 * results reach the app's PushMessageReceiver subclasses as broadcasts (see PushMessageReceiver).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {
    private static String registeredAppId;

    public static void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
        sendCommandResult(context, "register", 0L, appId);
    }

    public static void unregisterPush(Context context) {
        registeredAppId = null;
    }

    /** An alias can only be set while registered; otherwise the command fails with code 1. */
    public static void setAlias(Context context, String alias, String category) {
        sendCommandResult(context, "set-alias", registeredAppId != null ? 0L : 1L, alias);
    }

    private static void sendCommandResult(Context context, String command, long resultCode, String argument) {
        Intent intent = new Intent();
        intent.putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_COMMAND);
        intent.putExtra("command", command);
        intent.putExtra("result_code", resultCode);
        intent.putExtra("argument", argument);
        PushMessageReceiver.deliver(context, intent);
    }
}
