/*
 * Holds one entry's name, pictures, back_info, color code and color name, attribute and value, all
 * as strings, with num as an int. There are only getters. Because color is a String, it matches
 * "1" and not the int 1.
 */
package com.velrara.yyb.entity;

/**
 * 圣石、装备或搭档英雄的一项。color 为颜色代码 "1"–"4"（紫、绿、蓝、红），num 为数量。
 */
public class StrategyStone {
	private String name;
	private String pic;
	private String icon;
	private String back_info;
	private String color;
	private String colorName;
	private String attribute;
	private String attrVal;
	private int num;

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getIcon() {
		return icon;
	}

	public String getBack_info() {
		return back_info;
	}

	public String getColor() {
		return color;
	}

	public String getColorName() {
		return colorName;
	}

	public String getAttribute() {
		return attribute;
	}

	public String getAttrVal() {
		return attrVal;
	}

	public int getNum() {
		return num;
	}
}
