/*
 * Response wrapper whose data is one HeroAllContent object, returned by getData.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/hero/index.html 与 s=/hero/ajaxHeroList.html 的返回：筛选项与全部英雄。
 */
public class HeroAllJson extends ReponseBase {
	private HeroAllContent data;

	public HeroAllContent getData() {
		return data;
	}
}
