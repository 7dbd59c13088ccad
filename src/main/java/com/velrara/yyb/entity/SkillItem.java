/*
 * Holds an icon address and a selected flag; setSelect(position, list) leaves exactly one entry of
 * a list selected.
 */
package com.velrara.yyb.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能图标列表中的一项：图标地址与是否选中。
 */
public class SkillItem {
	private boolean isSelect;
	private String picUrl;

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * 只选中 position 这一项，其余取消选中。返回一个新的列表（元素仍是原来的对象），
	 * 所以调用方可以先清空原列表再把结果加回去。
	 */
	public List<SkillItem> setSelect(int position, List<SkillItem> skillItemList) {
		List<SkillItem> newSkillItemList = new ArrayList<SkillItem>();
		for (int i = 0; i < skillItemList.size(); i++) {
			SkillItem skillItem = skillItemList.get(i);
			// Every item is written, so the old selection is cleared as well. For a list of four
			// and position 2, only index 2 ends true; a position outside 0..size-1 leaves all of
			// them false. The instance the method is called on plays no part.
			skillItem.setSelect(i == position);
			newSkillItemList.add(skillItem);
		}
		return newSkillItemList;
	}
}
