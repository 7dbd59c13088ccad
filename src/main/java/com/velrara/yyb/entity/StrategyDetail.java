/*
 * Mutable data holder for one strategy entry: eleven text fields and four lists of nested entries
 * (skill, equ, talent, stone), each reachable only through a plain getter and setter pair. Setters
 * store the given reference as is and getters return it, so a list passed to setSkill, setEqu,
 * setTalent or setStone stays shared with the caller, and any field never set reads as null.
 */
package com.velrara.yyb.entity;

import java.util.List;

public class StrategyDetail {

	private String id;
	private String title;
	private String battle;
	/**
	 * Kept as a String rather than a number, so any arithmetic or sorting on it needs an explicit
	 * parse by the caller; the same holds for publishTime.
	 */
	private String praiseNum;
	private String desc;
	private String skillDesc;
	private String author;
	private String heroName;
	private String skinPic;
	private String heroIcon;
	private String publishTime;
	private List<StrategyDetailSkill> skill;
	private List<StrategyDetailEqu> equ;
	/**
	 * Talent uses the general StrategyDetailItem element type, while the other three lists each
	 * have their own element type.
	 */
	private List<StrategyDetailItem> talent;
	private List<StrategyDetailStone> stone;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBattle() {
		return battle;
	}

	public void setBattle(String battle) {
		this.battle = battle;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getSkillDesc() {
		return skillDesc;
	}

	public void setSkillDesc(String skillDesc) {
		this.skillDesc = skillDesc;
	}

	public String getHeroName() {
		return heroName;
	}

	public void setHeroName(String heroName) {
		this.heroName = heroName;
	}

	public String getHeroIcon() {
		return heroIcon;
	}

	public void setHeroIcon(String heroIcon) {
		this.heroIcon = heroIcon;
	}



	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSkinPic() {
		return skinPic;
	}

	public void setSkinPic(String skinPic) {
		this.skinPic = skinPic;
	}

	public List<StrategyDetailSkill> getSkill() {
		return skill;
	}

	public void setSkill(List<StrategyDetailSkill> skill) {
		this.skill = skill;
	}

	public List<StrategyDetailEqu> getEqu() {
		return equ;
	}

	public void setEqu(List<StrategyDetailEqu> equ) {
		this.equ = equ;
	}

	public List<StrategyDetailItem> getTalent() {
		return talent;
	}

	public void setTalent(List<StrategyDetailItem> talent) {
		this.talent = talent;
	}

	public List<StrategyDetailStone> getStone() {
		return stone;
	}

	public void setStone(List<StrategyDetailStone> stone) {
		this.stone = stone;
	}

}
