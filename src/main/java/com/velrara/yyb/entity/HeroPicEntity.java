/*
 * Wraps a list of HeroPic entries, which getList returns as stored.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 壁纸列表。
 */
public class HeroPicEntity {
	private List<HeroPic> list;

	public List<HeroPic> getList() {
		return list;
	}
}
