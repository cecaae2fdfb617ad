/*
 * Reads this app's own version name and version code from its installed package info.
 */
package com.dalberix.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取应用的版本名与版本号
 */
public class AppVersionUtils {

    /**
     * Throws NameNotFoundException when the package manager does not know the app's own package
     * name.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
