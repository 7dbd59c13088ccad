/*
 * Response wrapper whose data is a list of Strategy entries, which getData returns as stored.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

import java.util.List;

/**
 * s=/Strategy/index 与 s=/Hero/detail.html&type=5 的返回：攻略列表。
 */
public class StrategyJson extends ReponseBase {
	private List<Strategy> data;

	public List<Strategy> getData() {
		return data;
	}
}
