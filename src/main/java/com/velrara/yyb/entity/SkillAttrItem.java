/*
 * Holds one skill's display values as strings: a name, four per-level values, and physics and
 * magic values. SkillAttribute.getSkillAttrItem fills it, setting the level fields from keys "lv1"
 * to "lv4", physics from "ad" and magic from "ap". Any field whose key never appears stays null.
 */
package com.velrara.yyb.entity;

/**
 * 类描述：对应于技能属性的实体类
 */
public class SkillAttrItem
{
	private String skillName;
	private String skillLv1;
	private String skillLv2;
	private String skillLv3;
	private String skillLv4;
	private String skillPhysics;
	private String skillMagic;
	public String getSkillName()
	{
		return skillName;
	}
	public void setSkillName(String skillName)
	{
		this.skillName = skillName;
	}
	public String getSkillLv1()
	{
		return skillLv1;
	}
	public void setSkillLv1(String skillLv1)
	{
		this.skillLv1 = skillLv1;
	}
	public String getSkillLv2()
	{
		return skillLv2;
	}
	public void setSkillLv2(String skillLv2)
	{
		this.skillLv2 = skillLv2;
	}
	public String getSkillLv3()
	{
		return skillLv3;
	}
	public void setSkillLv3(String skillLv3)
	{
		this.skillLv3 = skillLv3;
	}
	public String getSkillLv4()
	{
		return skillLv4;
	}
	public void setSkillLv4(String skillLv4)
	{
		this.skillLv4 = skillLv4;
	}
	public String getSkillPhysics()
	{
		return skillPhysics;
	}
	public void setSkillPhysics(String skillPhysics)
	{
		this.skillPhysics = skillPhysics;
	}
	public String getSkillMagic()
	{
		return skillMagic;
	}
	public void setSkillMagic(String skillMagic)
	{
		this.skillMagic = skillMagic;
	}

	
}
