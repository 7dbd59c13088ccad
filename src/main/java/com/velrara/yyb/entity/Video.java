/*
 * Wraps a single list of HeroAd entries, stored and returned by reference under banner.
 */
package com.velrara.yyb.entity;

import java.util.List;

public class Video {

	private List<HeroAd> banner;

	public List<HeroAd> getBanner() {
		return banner;
	}

	public void setBanner(List<HeroAd> banner) {
		this.banner = banner;
	}

}
