/*
 * Pairs a filter key with its display name; both fields are read-only.
 */
package com.velrara.yyb.entity;

/**
 * 英雄筛选项（类型、位置、排序）：key 为取值，name 为显示文字。
 */
public class HeroType {
	private String key;
	private String name;

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}
}
