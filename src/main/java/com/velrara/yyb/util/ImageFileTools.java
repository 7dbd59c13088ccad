/*
 * Writes a bitmap to a file as JPEG at quality 100 and closes the stream in every case.
 */
package com.velrara.yyb.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileTools {

	/**
	 * 把图片以 JPEG 格式写入 file（已存在则覆盖）。写入失败只打印异常。
	 */
	public static void saveBitmap(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// out is null when opening the file failed, so there is nothing to close.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
