/*
 * Keeps one shared list of activities, created lazily in getInstance, so that exit can finish them
 * all.
 */
package com.velrara.yyb.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存打开的 activity，退出应用时统一关闭。
 */
public class ActivityManager {

	private static ActivityManager mInstance;

	private List<Activity> activityList = new ArrayList<Activity>();

	private ActivityManager() {
	}

	public static ActivityManager getInstance() {
		if (mInstance == null) {
			mInstance = new ActivityManager();
		}
		return mInstance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭保存的全部 activity（不结束进程）
	 */
	public void exit() {
		// Activities finish in the order they were added. Clearing the list afterwards means later
		// addActivity calls start a new list.
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
