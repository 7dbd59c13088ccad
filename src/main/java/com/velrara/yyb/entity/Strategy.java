/*
 * Holds one guide's header data: id, title, author, nickname, time, praise count, and the battle
 * and against texts. It also holds the guide's build: equInfo with a description and a list, equ
 * and talent as StrategyDota lists, and stone as groups of StrategyStone. Counts and times stay
 * strings, and every list is returned as stored.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 攻略列表中的一条攻略。against 为 "1VS1"、"2VS2" 或 "3VS3"。
 */
public class Strategy {
	private String id;
	private String title;
	private String author;
	private String nickname;
	private String publishTime;
	private String praiseNum;
	private String battle;
	private String against;
	private StrategyEquInfo equInfo;
	private List<StrategyDota> equ;
	private List<StrategyDota> talent;
	private List<StrategyStoneEntity> stone;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public String getBattle() {
		return battle;
	}

	public String getAgainst() {
		return against;
	}

	public StrategyEquInfo getEquInfo() {
		return equInfo;
	}

	public List<StrategyDota> getEqu() {
		return equ;
	}

	public List<StrategyDota> getTalent() {
		return talent;
	}

	public List<StrategyStoneEntity> getStone() {
		return stone;
	}
}
