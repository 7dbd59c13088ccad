/*
 * Maps each menu tab's numeric value to its display title, filled once by the static block when
 * the class loads.
 */
package com.velrara.yyb.util;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class SysConfig {
	/**
	 * Public and mutable; its keys are the MenuBar values 0 to 3.
	 */
	public static Map<Integer, String> MenuBarMap = new HashMap<Integer, String>();

	public enum MenuBar {
		NEWS(0), 
		VIDEO(1), 
		STRATEGY(2), 
		INOF_STOCK(3);

		private final int value;

		private MenuBar(int val) {
			value = val;
		}

		public int getValue() {
			return value;
		}
	}

	static {
		MenuBarMap.put(MenuBar.NEWS.getValue(), "咨讯");
		MenuBarMap.put(MenuBar.VIDEO.getValue(), "视屏");
		MenuBarMap.put(MenuBar.STRATEGY.getValue(), "攻略");
		MenuBarMap.put(MenuBar.INOF_STOCK.getValue(), "资料库");
	}

}
