/*
 * Holds one hero's id, name parts, icon, and the type and position arrays. getPositionAndType
 * formats the two arrays by handing them to a temporary HeroSummary.
 */
package com.velrara.yyb.entity;

/**
 * 全部英雄列表中的英雄（HeroAllContent 的 heroList）。
 */
public class HeroAll {
	private int id;
	private String firstName;
	private String lastName;
	private String icon;
	private String[] type;
	private String[] pos;

	public int getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getIcon() {
		return icon;
	}

	public String[] getType() {
		return type;
	}

	public String[] getPos() {
		return pos;
	}

	/**
	 * 类型与位置，规则同 HeroSummary.getPositionAndType。
	 */
	public String getPositionAndType() {
		// A fresh HeroSummary is built on every call and given the same array references, so the
		// text always follows the current type and pos values.
		HeroSummary heroSummary = new HeroSummary();
		heroSummary.setType(type);
		heroSummary.setPos(pos);
		return heroSummary.getPositionAndType();
	}
}
