/*
 * Pairs a description with a list of StrategyDetailItem entries, both read-only through getters.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 攻略详情中的一组出装（data）及其说明（desc）。
 */
public class StrategyDetailEqu {
	private String desc;
	private List<StrategyDetailItem> data;

	public String getDesc() {
		return desc;
	}

	public List<StrategyDetailItem> getData() {
		return data;
	}
}
