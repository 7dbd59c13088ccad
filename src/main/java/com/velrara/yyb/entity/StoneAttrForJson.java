/*
 * Holds two StoneAttr lists, attrList and colorList, through plain getters and setters; both stay
 * null until set, and each list is stored as passed, not copied.
 */
package com.velrara.yyb.entity;

import java.util.List;

public class StoneAttrForJson
{
	private List<StoneAttr> attrList;
	private List<StoneAttr> colorList;
	public List<StoneAttr> getAttrList()
	{
		return attrList;
	}
	public void setAttrList(List<StoneAttr> attrList)
	{
		this.attrList = attrList;
	}
	public List<StoneAttr> getColorList()
	{
		return colorList;
	}
	public void setColorList(List<StoneAttr> colorList)
	{
		this.colorList = colorList;
	}
	
	
}
