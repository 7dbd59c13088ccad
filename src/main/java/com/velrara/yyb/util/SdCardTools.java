/*
 * Creates app folders under external storage, or under the app cache directory when external
 * storage is absent, and keeps a per-install device id in a file there. getImageDir and
 * getCustomDeviceId both go through getImbaDir, which creates the "freebox" folder when needed.
 */
package com.velrara.yyb.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class SdCardTools {

	public static final String IMAGE = "image";
	public static final String FreeBox = "freebox";

	public static File getImageDir(Context context) {
		File freeBox = getImbaDir(context);
		File image = new File(freeBox, IMAGE);
		if (!image.exists()) {
			image.mkdirs();
		}
		return image;
	}

	public static File getImbaDir(Context context) {
		File sdcard = getRootFile(context);
		File imbar = new File(sdcard, FreeBox);
		if (!imbar.exists()) {
			imbar.mkdirs();
		}
		return imbar;
	}

	public static String getCustomDeviceId(Context context) {
		File deviceIdFile = new File(getImbaDir(context), "deviceID");
		// "1" marks failure on both paths; any exception while creating, writing, reading or
		// closing returns it.
		String deviceId = "1";
		if (!deviceIdFile.exists()) {
			OutputStream out = null;
			try {
				deviceIdFile.createNewFile();
				out = new FileOutputStream(deviceIdFile);
				// The first call stores a random UUID, and later calls read back the file's first
				// line.
				deviceId = UUID.randomUUID().toString();
				out.write(deviceId.getBytes());
			} catch (Exception e) {
				deviceId = "1";
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						deviceId = "1";
					}
				}
				// 没写成的文件删掉，下次重新生成
				if ("1".equals(deviceId)) {
					deviceIdFile.delete();
				}
			}
		} else {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(deviceIdFile));
				// readLine returns null for an empty file, so the returned id can be null.
				deviceId = reader.readLine();
			} catch (Exception e) {
				deviceId = "1";
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						deviceId = "1";
					}
				}
			}
		}
		return deviceId;
	}

	private static File getRootFile(Context context) {
		File sdcard = Environment.getExternalStorageDirectory();
		if (sdcard == null || !sdcard.exists()) {
			// Falls back to internal cache storage when there is no external storage directory.
			sdcard = context.getCacheDir();
		}
		return sdcard;
	}

}
