/*
 * Pairs a key with a value text, both read-only through getters.
 */
package com.velrara.yyb.entity;

/**
 * 技能属性中的一项：key 为 lv1–lv4、ad、ap，name 为该项的值。
 */
public class TypeString {
	private String key;
	private String name;

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}
}
