/*
 * Describes one stone attribute by key, display name, value text, a selection flag and an index.
 * getNew copies an entry, and hasSameAttr merges entries that share a key by adding their numeric
 * values, keeping a trailing "%" when needed.
 */
package com.velrara.yyb.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoneAttr
{
	private String key;
	private String name;
	private String value;
	private boolean isSelect;
	private int index;
	public String getKey()
	{
		return key;
	}
	public void setKey(String key)
	{
		this.key = key;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public boolean isSelect()
	{
		return isSelect;
	}
	public void setSelect(boolean isSelect)
	{
		this.isSelect = isSelect;
	}
	public String getValue()
	{
		return value;
	}
	public void setValue(String value)
	{
		this.value = value;
	}
	public int getIndex()
	{
		return index;
	}
	public void setIndex(int index)
	{
		this.index = index;
	}

	//返回一个崭新的stoneAttr
	public StoneAttr getNew()
	{
		StoneAttr stoneAttr = new StoneAttr();
		stoneAttr.setIndex(this.index);
		stoneAttr.setKey(this.key);
		stoneAttr.setName(this.name);
		stoneAttr.setSelect(this.isSelect);
		stoneAttr.setValue(this.value);
		return stoneAttr;
		
	}
	/**
	 * 合并堆叠
	 */
	public static List<StoneAttr> hasSameAttr(List<StoneAttr> stoneAttrList)
	{
		List<StoneAttr> stoneAttrNewList = new ArrayList<StoneAttr>();
		if(stoneAttrList==null||stoneAttrList.size()==0)
		{
			return stoneAttrNewList;
		}
		Map<String, StoneAttr> stoneAttrMap = new HashMap<String,StoneAttr>();
		for(StoneAttr sa:stoneAttrList)
		{
			String key = sa.getKey();
			if(stoneAttrMap.containsKey(key))//键存在
			{

				// Updates a copy, so the object first stored from the input list keeps its
				// original value.
				StoneAttr mStoneAttr = stoneAttrMap.get(key).getNew();
				String number1 = sa.getValue();
				String number2 = mStoneAttr.getValue();
				double dNumber1 = 0,dNumber2 = 0;
				// Only the incoming entry's value decides whether "%" is added back; the stored
				// value's "%" is just removed before parsing.
				boolean isPercent = false;
				if(number1.contains("%"))
				{
					number1 = number1.replace("%", "");
					isPercent=true;
				}
				if(number2.contains("%"))
				{
					number2 = number2.replace("%", "");
				}
				// If parsing throws, the stack trace is printed and any number not yet parsed
				// stays 0, so it adds nothing to the sum.
				try
				{
					dNumber1 = Double.valueOf(number1);
					dNumber2 = Double.valueOf(number2);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				// Example: stored "5%" and incoming "3%" give 8.0, then "8.0%"; "10" and "2.5"
				// give "12.5". String.valueOf on a double always includes a decimal point, so
				// whole sums read like "8.0".
				double stoneValue = dNumber1+dNumber2;
				String newStoneValue = String.valueOf(stoneValue);
				if(isPercent)
					newStoneValue=newStoneValue+"%";
				mStoneAttr.setValue(newStoneValue);
				stoneAttrMap.put(key, mStoneAttr);
			
			}
			else
			{
				stoneAttrMap.put(key, sa);
			}
			
		}
		// Output order follows HashMap iteration, not the order of the input list.
		Set<String> stoneAttrKeySet = stoneAttrMap.keySet();
		for(String stoneAttr:stoneAttrKeySet)
		{
			StoneAttr mStoneAttr = stoneAttrMap.get(stoneAttr);
			stoneAttrNewList.add(mStoneAttr);
		}
		return stoneAttrNewList;
	}
	
	

}
