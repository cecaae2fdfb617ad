/*
 * Reads and writes strings, longs and booleans in one private SharedPreferences file named by
 * prefsName, opened again on every call. Writes go through apply. Missing strings read as an empty
 * string, and missing longs read as -1, unless a default is passed.
 */
package com.dalberix.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {
    /**
     * Public and mutable: changing it sends all later reads and writes to a different file. Values
     * already stored under the old name stay in the old file.
     */
    public static String prefsName = "sputils_gaodi";

    public static void putString(Context context, String key, String text) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, text);
        // apply updates the in-memory copy at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }

    public static String getString(Context context, String key) {
        return getStringWithDefault(context, key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key) {
        // A stored -1 cannot be told apart from a missing value here; use getLongWithDefault when
        // -1 is a real value.
        return getLongWithDefault(context, key, -1);
    }

    public static long getLongWithDefault(Context context, String key, long defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getLong(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }
}
