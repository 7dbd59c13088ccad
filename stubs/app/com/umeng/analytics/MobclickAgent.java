/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics.MobclickAgent), an
 * outside analytics service that is not rebuilt here. Only the calls the app makes; every method
 * is empty: nothing is recorded and nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void openActivityDurationTrack(boolean open) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
