/*
 * Pairs a description with a list of StrategySkill entries, both read-only through getters.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 攻略的出装说明 desc 与出装列表 list。
 */
public class StrategyEquInfo {
	private String desc;
	private List<StrategySkill> list;

	public String getDesc() {
		return desc;
	}

	public List<StrategySkill> getList() {
		return list;
	}
}
