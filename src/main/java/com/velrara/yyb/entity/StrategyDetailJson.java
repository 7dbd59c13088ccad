/*
 * Response wrapper whose data is one StrategyDetail, returned unchanged by getData.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/strategy/detail/id/N 的返回：攻略详情。
 */
public class StrategyDetailJson extends ReponseBase {
	private StrategyDetail data;

	public StrategyDetail getData() {
		return data;
	}
}
