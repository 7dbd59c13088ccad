/*
 * Groups a list of HeroAll entries with three HeroType lists named pos, sort and type, through
 * plain getters and setters; each field stays null until its setter runs.
 */
package com.velrara.yyb.entity;

import java.util.List;

public class HeroAllContent
{
	private List<HeroType> pos;
	private List<HeroType> sort;
	private List<HeroType> type;
	/**
	 * Holds HeroAll elements, while pos, sort and type all hold HeroType.
	 */
	private List<HeroAll> heroList;
	
	
	public List<HeroType> getType()
	{
		return type;
	}
	public void setType(List<HeroType> type)
	{
		this.type = type;
	}
	public List<HeroType> getPos()
	{
		return pos;
	}
	public void setPos(List<HeroType> pos)
	{
		this.pos = pos;
	}
	public List<HeroType> getSort()
	{
		return sort;
	}
	public void setSort(List<HeroType> sort)
	{
		this.sort = sort;
	}
	public List<HeroAll> getHeroList()
	{
		return heroList;
	}
	public void setHeroList(List<HeroAll> heroList)
	{
		this.heroList = heroList;
	}
	
	

}
