/*
 * Handles one intent at a time on IntentService's worker thread: the url is fetched over HTTP into
 * update.apk, replacing any earlier file of that name, and an install view intent is then started
 * for it.
 */
package com.dalberix.cfp.update;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.dalberix.library.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the package named by the "url" extra into the cache directory from StorageUtils, then
 * hands it to the installer. A failed download is only logged.
 */
public class DownloadService extends IntentService {

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent == null ? null : intent.getStringExtra("url");
		// A missing intent, a missing extra or an empty url returns before the file is touched.
		if (url == null || url.length() == 0) {
			return;
		}
		File apk = new File(StorageUtils.getCacheDirectory(this), "update.apk");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at the end of the stream; each pass copies up to 8192 bytes.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			LogUtils.logDebugWithTag("DownloadService", "download failed: " + e);
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK is required because the installer is started from a service rather than an
		// activity.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(install);
	}
}
