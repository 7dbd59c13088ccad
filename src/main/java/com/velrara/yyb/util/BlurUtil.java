/*
 * Blurs a bitmap in four steps: it copies the bitmap, runs a one-dimensional moving average over
 * every row, runs the same average over every column, and writes the pixels back. Together the two
 * passes give a square box blur with a side of 2*radius+1.
 */
package com.velrara.yyb.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 毛玻璃效果
 */
public class BlurUtil {

	/**
	 * 返回模糊后的新图片，原图不变。先横向、再纵向各做一次半径为 radius 的均值模糊，
	 * 边缘以外按边缘像素计。radius 小于 1 时返回原图的副本。
	 */
	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		Bitmap.Config config = sentBitmap.getConfig();
		// Copying first, with ARGB_8888 when the source has no config, makes the result mutable so
		// setPixels can write to it.
		Bitmap bitmap = sentBitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// 横向
		for (int y = 0; y < h; y++) {
			boxBlurLine(pix, tmp, y * w, 1, w, radius);
		}
		// 纵向
		for (int x = 0; x < w; x++) {
			// The vertical pass reads tmp, filled by the horizontal pass, and writes back into
			// pix, so the two loops must run in this order.
			boxBlurLine(tmp, pix, x, w, h, radius);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 对 src 中从 start 开始、间隔 step 的 len 个像素做均值模糊，结果写到 dst 的同样位置。
	 */
	private static void boxBlurLine(int[] src, int[] dst, int start, int step, int len, int radius) {
		int div = radius * 2 + 1;
		int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
		// 窗口 [-radius, radius]，越界的位置取边缘像素
		for (int i = -radius; i <= radius; i++) {
			// Each 8-bit channel is summed on its own. The >>> keeps alpha unsigned, and a sum
			// never exceeds 255*div, so it fits an int.
			int p = src[start + clamp(i, len) * step];
			sumA += (p >>> 24);
			sumR += (p >> 16) & 0xff;
			sumG += (p >> 8) & 0xff;
			sumB += p & 0xff;
		}
		for (int i = 0; i < len; i++) {
			// Example, one channel with radius 1: values 30, 60, 90 give a first window of
			// 30+30+60 = 120, so 40. Sliding the window gives 180, so 60, then 240, so 80. The
			// division truncates.
			dst[start + i * step] = ((sumA / div) << 24) | ((sumR / div) << 16) | ((sumG / div) << 8) | (sumB / div);
			// 窗口右移一格：加入 i+radius+1，移出 i-radius
			int pIn = src[start + clamp(i + radius + 1, len) * step];
			int pOut = src[start + clamp(i - radius, len) * step];
			sumA += (pIn >>> 24) - (pOut >>> 24);
			sumR += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
			sumG += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
			sumB += (pIn & 0xff) - (pOut & 0xff);
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}
}
