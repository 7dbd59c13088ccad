/*
 * Wraps one list of Stone entries, which getList returns as stored.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 一个等级的圣石列表。
 */
public class StoneTypeJson {
	private List<Stone> list;

	public List<Stone> getList() {
		return list;
	}
}
