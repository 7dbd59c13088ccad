/*
 * Pairs a hero name with a list of HeroSkin entries through plain getters and setters; both stay
 * null until set.
 */
package com.velrara.yyb.entity;

import java.util.List;

public class HeroSkinEntity
{
	private String heroName;
	private List<HeroSkin> skinList;
	public List<HeroSkin> getSkinList()
	{
		return skinList;
	}
	public void setSkinList(List<HeroSkin> skinList)
	{
		this.skinList = skinList;
	}
	public String getHeroName()
	{
		return heroName;
	}
	public void setHeroName(String heroName)
	{
		this.heroName = heroName;
	}
	
}
