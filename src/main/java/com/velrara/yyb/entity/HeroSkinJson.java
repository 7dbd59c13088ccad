/*
 * Response wrapper whose data is one HeroSkinEntity, returned unchanged by getData.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/Hero/skin.html&id=N 的返回：英雄的皮肤。
 */
public class HeroSkinJson extends ReponseBase {
	private HeroSkinEntity data;

	public HeroSkinEntity getData() {
		return data;
	}
}
