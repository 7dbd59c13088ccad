/*
 * Holds one item's id, name, icon and description as read-only strings; the same shape serves
 * skill, equipment and talent rows.
 */
package com.velrara.yyb.entity;

/**
 * 攻略详情中的一项（技能、装备、天赋）：id、名称、图标、说明。
 */
public class StrategyDetailItem {
	private String id;
	private String name;
	private String icon;
	private String desc;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getDesc() {
		return desc;
	}
}
