/*
 * Holds a skill name in type and a list of TypeString key/name pairs, and converts them into a
 * SkillAttrItem.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 类描述：技能属性数据对应的实体类
 */
public class SkillAttribute
{
	private String type;
	private List<TypeString> data;
	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	public List<TypeString> getData()
	{
		return data;
	}
	public void setData(List<TypeString> data)
	{
		this.data = data;
	}
	
	/**
	 * Walks data in order and copies each recognised key's name into the matching field; keys
	 * outside the six cases are ignored, and a repeated key keeps its later value. data must be
	 * non-null, and every key must be non-null, because a switch on a null String throws
	 * NullPointerException.
	 */
	public SkillAttrItem getSkillAttrItem()
	{
		SkillAttrItem mSkillAttrItem = new SkillAttrItem();
		mSkillAttrItem.setSkillName(type);
		for(int i=0;i<data.size();i++)
		{
			TypeString ts = data.get(i);
			switch (ts.getKey())
			{
			case "ad":
				mSkillAttrItem.setSkillPhysics(ts.getName());
				break;
			case "ap":
				mSkillAttrItem.setSkillMagic(ts.getName());
				break;
			case "lv1":
				mSkillAttrItem.setSkillLv1(ts.getName());
				break;
			case "lv2":
				mSkillAttrItem.setSkillLv2(ts.getName());
				break;
			case "lv3":
				mSkillAttrItem.setSkillLv3(ts.getName());
				break;
			case "lv4":
				mSkillAttrItem.setSkillLv4(ts.getName());
				break;
			}
		}
		return mSkillAttrItem;

		
	}
}
