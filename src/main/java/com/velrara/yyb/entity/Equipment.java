/*
 * Holds one equipment item with its prices, picture and attribute text, plus two lists of
 * RelEquipment: partItem holds the items it is built from and cubeItem the items it builds into.
 * Every price is a String, so any arithmetic on it needs parsing first. setName is the only setter
 * on the outer class, and both lists are returned as stored, so callers share them.
 */
package com.velrara.yyb.entity;

import java.util.List;

/**
 * 一件装备：价格、属性，partItem 为合成它所需的装备，cubeItem 为它可合成的装备。
 */
public class Equipment {
	private String id;
	private String name;
	private String money;
	private String totalPrice;
	private String salePrice;
	private String pic;
	private String attr;
	private List<RelEquipment> partItem;
	private List<RelEquipment> cubeItem;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMoney() {
		return money;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public String getPic() {
		return pic;
	}

	public String getAttr() {
		return attr;
	}

	public List<RelEquipment> getPartItem() {
		return partItem;
	}

	public List<RelEquipment> getCubeItem() {
		return cubeItem;
	}

	/**
	 * 相关装备（合成所需或可合成）的简要信息。
	 */
	public class RelEquipment {
		private String id;
		private String name;
		private String pic;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}
	}
}
