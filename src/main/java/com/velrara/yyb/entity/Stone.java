/*
 * Holds one stone's name, icon, and its attribute key, type name and value. setName is the only
 * setter, and attrVal stays text rather than a number.
 */
package com.velrara.yyb.entity;

/**
 * 一颗圣石：attrKey 为属性键，attrType 为属性名称，attrVal 为属性值（可带 "%"）。
 */
public class Stone {
	private String name;
	private String icon;
	private String attrKey;
	private String attrType;
	private String attrVal;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public String getAttrKey() {
		return attrKey;
	}

	public String getAttrType() {
		return attrType;
	}

	public String getAttrVal() {
		return attrVal;
	}
}
