/*
 * Builds one pipe-separated line describing the app and device. It holds an optional app segment,
 * the OS release, brand and model, screen size, and DeviceInfo's unique id.
 */
package com.dalberix.library.util;

import android.content.Context;

import com.dalberix.library.device.DeviceInfo;

public class DeviceInfoBuilder {
    public static String buildDeviceInfo(Context context, String appPackageName, String appVersion, Boolean debug) {
        StringBuilder deviceInfo = new StringBuilder();
        // The app segment is left out when the package name is blank. When it is included, debug
        // must be non-null because toString is called on it.
        if (!TextHelper.isEmpty(appPackageName)) {
            deviceInfo.append("gdApp:" + appPackageName + "_:" + appVersion + "_deg:" + debug.toString() + "|");
        }
        deviceInfo.append("android:" + android.os.Build.VERSION.RELEASE + "|")
                .append(android.os.Build.BRAND + ":" + android.os.Build.MODEL + "|")
                .append("sc:" + ScreenUtils.getScreenWidth(context) + "," + ScreenUtils.getScreenHeight(context) + "|")
                .append("did:" + DeviceInfo.getUniqueId(context));
        return deviceInfo.toString();
    }
}
