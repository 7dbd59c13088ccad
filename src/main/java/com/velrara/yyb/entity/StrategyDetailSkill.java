/*
 * Wraps one list of StrategyDetailItem entries, which getData returns as stored.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 攻略详情中的一行技能加点（data）。
 */
public class StrategyDetailSkill {
	private List<StrategyDetailItem> data;

	public List<StrategyDetailItem> getData() {
		return data;
	}
}
