package com.velrara.yyb.entity;

/**
 * 本周免费列表中的英雄（s=/hero/free.html 的 heroList）。
 */
public class Hero {
	private int id;
	private String firstName;
	private String lastName;
	private String pic;
	private String backGround;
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

	public String getPic() {
		return pic;
	}

	public String getBackGround() {
		return backGround;
	}

	/**
	 * 类型与位置，规则同 HeroSummary.getPositionAndType。
	 */
	public String getPositionAndType() {
		HeroSummary heroSummary = new HeroSummary();
		heroSummary.setType(type);
		heroSummary.setPos(pos);
		return heroSummary.getPositionAndType();
	}
}
