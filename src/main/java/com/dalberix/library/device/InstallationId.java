/*
 * Keeps a random UUID for each install in a file named INSTALLATION under the app's files
 * directory. The file is created on first use, and the value read from it is cached in a static
 * field for the rest of the process.
 */
package com.dalberix.library.device;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
	private static String cachedId = null;

	/**
	 * Uses file access. Caches in memory for future calls.
	 * 
	 * @return An unique UUID string
	 */
	public synchronized static String getInstallationId(Context context) {
		// The method is synchronized, so two threads cannot both create the file. Once cachedId is
		// set, the file is not read again.
		if (cachedId == null) {
			File installationFile = new File(context.getFilesDir(),
					"INSTALLATION");
			try {
				if (!installationFile.exists())
					writeRandomUuid(installationFile);
				cachedId = readInstallationFile(installationFile);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cachedId;
	}

	private static String readInstallationFile(File installation)
			throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		byte[] bytes;
		try {
			bytes = new byte[(int) f.length()];
			f.readFully(bytes);
		} finally {
			f.close();
		}
		return new String(bytes);
	}

	private static void writeRandomUuid(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		try {
			out.write(id.getBytes());
		} catch (IOException e) {
			// Deleting a half-written file means the next call writes a fresh UUID instead of
			// reading a truncated one.
			installation.delete();
			throw e;
		} finally {
			out.close();
		}
	}
}
