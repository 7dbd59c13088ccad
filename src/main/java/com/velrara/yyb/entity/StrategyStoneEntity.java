/*
 * Wraps one list of StrategyStone entries; DotaAttr and StrategyDetailStone extend it.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 一组 StrategyStone（data）。
 */
public class StrategyStoneEntity {
	private List<StrategyStone> data;

	public List<StrategyStone> getData() {
		return data;
	}
}
