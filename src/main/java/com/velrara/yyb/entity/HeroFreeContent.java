/*
 * Groups two lists, Hero entries and HeroAd images, each returned as stored by its getter.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 本周免费的数据：heroList 免费英雄，adList 轮播广告图。
 */
public class HeroFreeContent {
	private List<Hero> heroList;
	private List<HeroAd> adList;

	public List<Hero> getHeroList() {
		return heroList;
	}

	public List<HeroAd> getAdList() {
		return adList;
	}
}
