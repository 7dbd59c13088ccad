/*
 * Holds one picture address, read through getPic; there is no setter.
 */
package com.velrara.yyb.entity;

/**
 * 一张壁纸。
 */
public class HeroPic {
	private String pic;

	public String getPic() {
		return pic;
	}
}
