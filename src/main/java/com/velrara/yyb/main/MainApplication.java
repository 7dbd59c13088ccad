/*
 * Configures the MobclickAgent analytics library once per process start: automatic activity
 * duration tracking off, online configuration refreshed, debug mode on.
 */
package com.velrara.yyb.main;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(true);
	}
	
	
}
