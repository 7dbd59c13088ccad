/*
 * Response wrapper whose data is one HeroPicEntity holding the picture list.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/Skin/index.html 的返回：壁纸列表。
 */
public class HeroPicJson extends ReponseBase {
	private HeroPicEntity data;

	public HeroPicEntity getData() {
		return data;
	}
}
