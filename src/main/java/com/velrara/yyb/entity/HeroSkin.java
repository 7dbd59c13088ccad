/*
 * Holds one skin picture address, read-only through getPic.
 */
package com.velrara.yyb.entity;

/**
 * 英雄的一款皮肤。
 */
public class HeroSkin {
	private String pic;

	public String getPic() {
		return pic;
	}
}
