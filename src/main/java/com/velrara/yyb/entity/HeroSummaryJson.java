/*
 * Response wrapper whose data is one HeroSummary, returned unchanged by getData.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/Hero/detail.html&type=1 的返回：英雄概述。
 */
public class HeroSummaryJson extends ReponseBase {
	private HeroSummary data;

	public HeroSummary getData() {
		return data;
	}
}
