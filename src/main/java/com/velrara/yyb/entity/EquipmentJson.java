/*
 * Response wrapper carrying a list of Equipment in data, which getData returns without copying.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

import java.util.List;

/**
 * s=/equ/index.html&type=N 的返回：一类装备的列表。
 */
public class EquipmentJson extends ReponseBase {
	private List<Equipment> data;

	public List<Equipment> getData() {
		return data;
	}
}
