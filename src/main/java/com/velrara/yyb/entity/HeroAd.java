/*
 * Holds one advertisement image address, read-only through getImage.
 */
package com.velrara.yyb.entity;

/**
 * 一张轮播广告图。
 */
public class HeroAd {
	private String image;

	public String getImage() {
		return image;
	}
}
