/*
 * Maps a board slot number to a color code with one arithmetic rule.
 */
package com.velrara.yyb.entity;

/**
 * 圣石盘上各个位置的颜色。颜色代码同服务器的 color：1 紫、2 绿、3 蓝、4 红。
 * 外圈 1–9 号位依次为紫、绿、蓝循环，中间的大位置 10 号为红。
 */
public class StoneType {
	private static final int PURPLE = 1;
	private static final int GREEN = 2;
	private static final int BLUE = 3;
	private static final int RED = 4;

	/**
	 * @param slot 圣石盘位置 1–10（StoneMatrix 的 index）
	 * @return 该位置的颜色代码
	 */
	public int getStoneType(int slot) {
		if (slot == 10) {
			return RED;
		}
		// Slot 5 gives (5-1)%3 = 1, which is green. Slot 9 gives 2, which is blue. Slot 0 gives -1
		// in Java, which falls to default and is also blue.
		switch ((slot - 1) % 3) {
		case 0:
			return PURPLE;
		case 1:
			return GREEN;
		default:
			return BLUE;
		}
	}
}
