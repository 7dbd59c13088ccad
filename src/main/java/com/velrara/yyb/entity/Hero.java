/*
 * Extends HeroAll with a picture address and a background text, both read-only strings.
 */
package com.velrara.yyb.entity;

/**
 * 本周免费列表中的英雄（s=/hero/free.html 的 heroList）：全部英雄的条目，另有图片与背景故事。
 */
public class Hero extends HeroAll {
	private String pic;
	private String backGround;

	public String getPic() {
		return pic;
	}

	public String getBackGround() {
		return backGround;
	}
}
