/*
 * Response wrapper whose data is one HeroFreeContent, holding heroes and ad images.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/hero/free.html 的返回：本周免费英雄与广告图。
 */
public class HeroJson extends ReponseBase {
	private HeroFreeContent data;

	public HeroFreeContent getData() {
		return data;
	}
}
