/*
 * Holds a skill's type, level and two float coordinates, and looks up a skill by type and level
 * within a given list.
 */
package com.velrara.yyb.entity;

import java.util.List;

public class HeroSkill 
{
	enum SkillType
	{
	};
	private int skillType;
	private int skillLevel;
	private float xPonit;
	private float yPoint;
	
	/**
	 * Leaves type and level at 0 and both points at 0.0; the lookup below returns such an object
	 * when nothing matches.
	 */
	public HeroSkill()
	{
		
	}
	
	public HeroSkill(int skillType,int skillLevel,float xPonit,float yPoint)
	{
		this.skillType=skillType;
		this.skillLevel=skillLevel;
		this.xPonit=xPonit;
		this.yPoint=yPoint;
	}
	

	public int getSkillType() {
		return skillType;
	}

	public void setSkillType(int skillType) {
		this.skillType = skillType;
	}

	public int getSkillLevel() {
		return skillLevel;
	}

	public void setSkillLevel(int skillLevel) {
		this.skillLevel = skillLevel;
	}

	public float getxPonit() {
		return xPonit;
	}

	public void setxPonit(float xPonit) {
		this.xPonit = xPonit;
	}

	public float getyPoint() {
		return yPoint;
	}

	public void setyPoint(float yPoint) {
		this.yPoint = yPoint;
	}
	
	/**
	 * Scans the whole list and keeps the last entry whose level and type both match, so with two
	 * matches the later one wins. With no match it returns a fresh zero-valued HeroSkill rather
	 * than null. A null list throws NullPointerException.
	 */
	public HeroSkill getHeroSkillForTypeAndLevel(int type,int level,List<HeroSkill> heroSkillList)
	{
		HeroSkill retHeroSkill=new HeroSkill();
		for(HeroSkill heroSkill:heroSkillList)
		{
			if(heroSkill.getSkillLevel()==level&&heroSkill.getSkillType()==type)
			{
				retHeroSkill=heroSkill;
			}
		}
		return retHeroSkill;
	}
	
}
