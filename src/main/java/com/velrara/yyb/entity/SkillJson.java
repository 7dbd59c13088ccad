/*
 * Response wrapper whose data is a list of Skill entries, returned as stored.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

import java.util.List;

/**
 * s=/Hero/detail.html&type=2 的返回：英雄技能列表。
 */
public class SkillJson extends ReponseBase {
	private List<Skill> data;

	public List<Skill> getData() {
		return data;
	}
}
