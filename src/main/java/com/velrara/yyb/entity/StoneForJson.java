/*
 * Response wrapper whose data is one StoneDataJson, returned unchanged by getData.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/stone/stoneList.html&color=N 的返回：一种颜色各个等级的圣石。
 */
public class StoneForJson extends ReponseBase {
	private StoneDataJson data;

	public StoneDataJson getData() {
		return data;
	}
}
