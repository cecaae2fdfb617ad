/*
 * Chooses a cache directory: the app folder under external storage when media is mounted and write
 * permission is granted, otherwise the internal cache. The external folder is created on demand
 * with a .nomedia marker, and if it cannot be created the internal cache is used instead.
 */
package com.dalberix.cfp.update;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.dalberix.library.util.LogUtils;

import java.io.File;
import java.io.IOException;

final class StorageUtils {
	private static final String LOG_TAG = "com.dalberix.cfp.update.StorageUtils";

	public static File getCacheDirectory(Context context) {
		File appCacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& hasExternalStoragePermission(context)) {
			appCacheDir = getExternalCacheDirectory(context);
		}
		// Also reached when the external directory could not be created.
		if (appCacheDir == null) {
			appCacheDir = context.getCacheDir();
		}
		// Null is still returned after logging, so callers must handle it.
		if (appCacheDir == null) {
			LogUtils.logDebugWithTag(LOG_TAG, "Can't define system cache directory! The app should be re-installed.");
		}
		return appCacheDir;
	}
	private static File getExternalCacheDirectory(Context context) {
		File dataDir = new File(new File(
				Environment.getExternalStorageDirectory(), "Android"), "data");
		File appCacheDir = new File(new File(dataDir, context.getPackageName()),
				"cache");
		// The .nomedia file is written only when the directory is first created; failing to write
		// it is logged but the directory is still used.
		if (!appCacheDir.exists()) {
			if (!appCacheDir.mkdirs()) {
				LogUtils.logDebugWithTag(LOG_TAG, "Unable to create external cache directory");
				return null;
			}
			try {
				new File(appCacheDir, ".nomedia").createNewFile();
			}
			catch (IOException e) {
				LogUtils.logDebugWithTag(LOG_TAG, "Can't create \".nomedia\" file in application external cache directory");
			}
		}
		return appCacheDir;
	}
	private static boolean hasExternalStoragePermission(Context context) {
		// The check passes if either the calling process or this app holds the permission.
		int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return perm == PackageManager.PERMISSION_GRANTED;
	}
}
