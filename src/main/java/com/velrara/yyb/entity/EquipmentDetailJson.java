/*
 * Response wrapper for one item's detail; getData returns the Equipment, or null while nothing has
 * set it.
 */
package com.velrara.yyb.entity;

import com.velrara.yyb.net.entity.ReponseBase;

/**
 * s=/equ/detail.html&id=N 的返回：装备详情。
 */
public class EquipmentDetailJson extends ReponseBase {
	private Equipment data;

	public Equipment getData() {
		return data;
	}
}
