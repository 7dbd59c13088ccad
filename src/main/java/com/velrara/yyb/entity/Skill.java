/*
 * Holds one skill's name, type, icon, description, usage and combo texts, plus a list of
 * SkillAttribute entries. Every field is read-only, and getAttribute returns the stored list
 * itself, so changes made through it reach every holder.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 英雄的一个技能：名称、类型、图标、说明、使用与连招建议，以及各级属性。
 */
public class Skill {
	private String name;
	private String type;
	private String icon;
	private String detail;
	private String use;
	private String combat;
	private List<SkillAttribute> attribute;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getIcon() {
		return icon;
	}

	public String getDetail() {
		return detail;
	}

	public String getUse() {
		return use;
	}

	public String getCombat() {
		return combat;
	}

	public List<SkillAttribute> getAttribute() {
		return attribute;
	}
}
