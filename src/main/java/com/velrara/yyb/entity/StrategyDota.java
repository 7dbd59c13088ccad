/*
 * Holds an id, a name and a picture address as read-only strings; StrategySkill extends it.
 */
package com.velrara.yyb.entity;

/**
 * 攻略中的一件装备或一个天赋：id、名称、图片。
 */
public class StrategyDota {
	private String id;
	private String name;
	private String pic;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}
}
