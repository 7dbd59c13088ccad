/*
 * Response wrapper whose data field holds one Dota object, read through getData.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/Hero/detail.html&type=3 的返回：英雄出装。
 */
public class DotaJson extends ReponseBase {
	private Dota data;

	public Dota getData() {
		return data;
	}
}
