/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), written from the app's callers only.
 * A push reaches the app as an explicit broadcast to its receiver, with the String extra "kind":
 *   "notification_clicked", "notification_arrived" or "pass_through": a message whose key/value
 *       pairs are in the Bundle extra "extra" (e.g. type=native, url=userhome);
 *   "command": a command result with extras "command" (String), "result_code" (long, 0 = success)
 *       and "argument" (String); the command "register" goes to onReceiveRegisterResult.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_KIND = "kind";
    static final String KIND_COMMAND = "command";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_COMMAND.equals(kind)) {
            MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getLongExtra("result_code", 0L), intent.getStringExtra("argument"));
            if ("register".equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            } else {
                onCommandResult(context, message);
            }
            return;
        }
        Map<String, String> extra = new HashMap<>();
        Bundle bundle = intent.getBundleExtra("extra");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                extra.put(key, bundle.getString(key));
            }
        }
        MiPushMessage message = new MiPushMessage(extra);
        if ("notification_clicked".equals(kind)) {
            onNotificationMessageClicked(context, message);
        } else if ("notification_arrived".equals(kind)) {
            onNotificationMessageArrived(context, message);
        } else if ("pass_through".equals(kind)) {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /** Broadcasts the intent to each receiver of the app's package that extends this class. */
    static void deliver(Context context, Intent intent) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo receiver : info.receivers) {
                if (PushMessageReceiver.class.isAssignableFrom(Class.forName(receiver.name))) {
                    context.sendBroadcast(new Intent(intent).setClassName(context.getPackageName(), receiver.name));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // No receiver can be found, so there is nobody to tell.
        }
    }
}
