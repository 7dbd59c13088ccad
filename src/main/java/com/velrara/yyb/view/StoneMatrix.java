/*
 * Holds one stone slot for StoneMatrixView: its index, the top-left corner of its touch square
 * (wWidth, wHeight), the point its bitmap is drawn from (iWidth, iHeight), the chosen bitmap, and
 * whether it is selected.
 */
package com.velrara.yyb.view;

import android.graphics.Bitmap;

public class StoneMatrix { 
	
	private float wWidth,wHeight,iWidth,iHeight;
	/**
	 * Touch-square sizes are per-instance fields, while the drawn bitmap sizes are static and so
	 * shared by every slot; all are in design units that StoneMatrixView multiplies by its scale.
	 */
	public float STONE_OUTSIDE_WIDTH=194;
	public float STONE_OUTSIDE_BIG_WIDTH=370;
	public static float STONE_INSIDE_WIDTH=140;
	public static float STONE_INSIDE_BIG_WIDTH=201;
	private boolean isSelect;
	private int index;
	private Bitmap stoneBitamp;
	private float pxScale;
	
	/**
	 * Leaves every position at 0, the bitmap null and the slot unselected.
	 */
	public StoneMatrix(){
		
		
	}
	
	/**
	 * index also picks the slot's size, because StoneMatrixView gives index 10 the large touch
	 * square and bitmap.
	 */
	public StoneMatrix(int index, float wWidth, float wHeight, float iWidth, float iHeight,
			Bitmap stoneBitamp,boolean isSelect) {
		super();
		this.wWidth = wWidth;
		this.wHeight = wHeight;
		this.iWidth = iWidth;
		this.iHeight = iHeight;
		this.stoneBitamp = stoneBitamp;
		this.isSelect = isSelect;
		this.index = index;
	}

	
	public float getPxScale() {
		return pxScale;
	}
	public void setPxScale(float pxScale) {
		this.pxScale = pxScale;
	}
	public float getwHeight() {
		return wHeight;
	}
	public void setwHeight(float wHeight) {
		this.wHeight = wHeight;
	}
	public float getwWidth() {
		return wWidth;
	}
	public void setwWidth(float wWidth) {
		this.wWidth = wWidth;
	}
	public float getiHeight() {
		return iHeight;
	}
	public void setiHeight(float iHeight) {
		this.iHeight = iHeight;
	}
	public float getiWidth() {
		return iWidth;
	}
	public void setiWidth(float iWidth) {
		this.iWidth = iWidth;
	}
	public Bitmap getStoneBitamp() {
		return stoneBitamp;
	}

	/**
	 * A null bitmap makes StoneMatrixView draw nothing for this slot.
	 */
	public void setStoneBitamp(Bitmap stoneBitamp) {
		this.stoneBitamp = stoneBitamp;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
}
