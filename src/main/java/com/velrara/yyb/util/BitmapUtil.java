/*
 * Wraps Bitmap.createScaledBitmap, with filtering on, to get a bitmap of an exact size.
 */
package com.velrara.yyb.util;

import android.graphics.Bitmap;

public class BitmapUtil {

	/**
	 * 缩放图片
	 * 
	 * @return 宽 w、高 h 的新图片，原图不变
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}
}
