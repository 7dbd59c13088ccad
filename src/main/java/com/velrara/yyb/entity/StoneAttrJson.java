/*
 * Response wrapper whose data is one StoneAttrForJson, returned unchanged by getData.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/stone/index.html 的返回：圣石属性名与颜色。
 */
public class StoneAttrJson extends ReponseBase {
	private StoneAttrForJson data;

	public StoneAttrForJson getData() {
		return data;
	}
}
