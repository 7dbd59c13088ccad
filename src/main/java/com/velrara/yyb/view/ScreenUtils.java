/*
 * Reads screen size and density from the context's display metrics, and converts dp to pixels.
 */
package com.velrara.yyb.view;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 屏幕高度减去状态栏高度（像素）。系统没有 status_bar_height 时按 0 计。
	 */
	public static int getWithoutStatusBarHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int statusBarHeight = 0;
		// getIdentifier returns 0 when the name is not found, which is why the check is > 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}
		return dm.heightPixels - statusBarHeight;
	}

	/**
	 * dp 转像素，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds the result: 3.3 dp at density 1.5 gives 4.95 + 0.5 =
		// 5.45, so 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
