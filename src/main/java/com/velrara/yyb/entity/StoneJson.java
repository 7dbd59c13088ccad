/*
 * Holds five StoneTypeJson values, one for each named tier: bronze, silver, gold, platinum and
 * blackIron. Each tier has a plain getter and setter with no checks, so a tier that is never set
 * reads as null.
 */
package com.velrara.yyb.entity;

public class StoneJson
{
	private StoneTypeJson bronze;
	private StoneTypeJson silver;
	private StoneTypeJson gold;
	private StoneTypeJson platinum;
	private StoneTypeJson blackIron;
	public StoneTypeJson getBronze()
	{
		return bronze;
	}
	public void setBronze(StoneTypeJson bronze)
	{
		this.bronze = bronze;
	}
	public StoneTypeJson getSilver()
	{
		return silver;
	}
	public void setSilver(StoneTypeJson silver)
	{
		this.silver = silver;
	}
	public StoneTypeJson getGold()
	{
		return gold;
	}
	public void setGold(StoneTypeJson gold)
	{
		this.gold = gold;
	}
	public StoneTypeJson getPlatinum()
	{
		return platinum;
	}
	public void setPlatinum(StoneTypeJson platinum)
	{
		this.platinum = platinum;
	}
	public StoneTypeJson getBlackIron()
	{
		return blackIron;
	}
	public void setBlackIron(StoneTypeJson blackIron)
	{
		this.blackIron = blackIron;
	}
	
	
}
