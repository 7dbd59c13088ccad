/*
 * Wraps a single StoneJson under the field stoneList, which stays null until set.
 */
package com.velrara.yyb.entity;

public class StoneDataJson
{
	private StoneJson stoneList;

	public StoneJson getStoneList()
	{
		return stoneList;
	}

	public void setStoneList(StoneJson stoneList)
	{
		this.stoneList = stoneList;
	}
	
	

}
