/*
 * Forwards info and debug messages, with their tag, to the matching android.util.Log methods.
 */
package com.velrara.yyb.util;

import android.util.Log;

/**
 * 日志输出，交给 android.util.Log。
 */
public class ILYLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
