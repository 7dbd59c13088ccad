/*
 * Draws stone slots at fixed places and toggles a slot when it is tapped. Slot positions are held
 * in the static stoneMatrixList in units where 900 equals the pixel width measured by
 * getScreenZoom, and that scale serves both drawing and hit testing. Tapping an unselected slot
 * marks it selected and opens StoneListActivity with the slot's type and list position. Tapping a
 * selected slot clears it, redraws, and reports the position to the OnActivityListener. Because
 * the list is static, selections and bitmaps are shared by every instance of the view and outlive
 * any one of them.
 */
package com.velrara.yyb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrara.yyb.activity.StoneListActivity;
import com.velrara.yyb.entity.StoneType;
import com.velrara.yyb.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class StoneMatrixView extends View {
	/** 宝石框架集合 */
	public static List<StoneMatrix>  stoneMatrixList =new ArrayList<StoneMatrix>(); 
	/**
	 * Must be set before any tap lands on a slot, since onTouchEvent calls it without a null
	 * check.
	 */
	private OnActivityListener onActivityListener;
	/**设置的初始化变量  默认900*/
	public static final float defaultZoom=900f;
	
	static{
		// Arguments are index, touch-square left and top, then draw left and top. Example: at
		// scale 0.5, slot 1's touch square starts at (176.5, 1.5) and spans 97 px.
		StoneMatrix sm1 = new StoneMatrix(1,353.0f,3.0f,392.0f,39.0f,null, false);
		StoneMatrix sm2 = new StoneMatrix(2,580.0f,86.0f,619.0f,127.0f,null, false);
		StoneMatrix sm3 = new StoneMatrix(3,701.0f,311.0f,740.0f,343.0f,null, false);
		StoneMatrix sm4 = new StoneMatrix(4,658.0f,536.0f,695.0f,580.0f,null, false);
		StoneMatrix sm5 = new StoneMatrix(5,478.0f,691.0f,518.0f,735.0f,null, false);
		StoneMatrix sm6 = new StoneMatrix(6,214.0f,692.0f,251.0f,736.0f,null, false);
		StoneMatrix sm7 = new StoneMatrix(7,40.0f,544.0f,76.0f,585.0f,null,false);
		StoneMatrix sm8 = new StoneMatrix(8,0.0f,308.0f,36.0f,348.0f,null,false);
		StoneMatrix sm9 = new StoneMatrix(9,123.0f,82.0f,160.0f,125.0f,null,false);
		StoneMatrix sm10 = new StoneMatrix(10,291.0f,300.0f,371.0f,384.0f,null,false);
		// List order fixes the position i sent as stoneIndex and to activityListener; for every
		// slot here that position is index minus one.
		stoneMatrixList.add(sm1);
		stoneMatrixList.add(sm2);
		stoneMatrixList.add(sm3);
		stoneMatrixList.add(sm4);
		stoneMatrixList.add(sm5);
		stoneMatrixList.add(sm6);
		stoneMatrixList.add(sm7);
		stoneMatrixList.add(sm8);
		stoneMatrixList.add(sm9);
		stoneMatrixList.add(sm10);
	}
	
	public StoneMatrixView(Context context) {
		super(context);
	}
	public StoneMatrixView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		// The scale is recomputed on each draw, so the slots follow the pixel width that
		// getScreenZoom reports.
		float xpScale=getScreenZoom();
		/*正常显示 */
		for (StoneMatrix sm : stoneMatrixList) {
				// Only a selected slot 10 is drawn at the big size, 201 units square and shifted
				// up-left by 18 and 25 units. Every other slot with a bitmap, including slot 10
				// when unselected, is drawn 140 units square and shifted by 10. Example: at scale
				// 0.5, slot 1's bitmap becomes 70x70 px and is drawn at (191, 14.5).
				if(sm.isSelect() && sm.getIndex()==10){
					if (sm.getStoneBitamp() != null) {
						Bitmap newBitmap=BitmapUtil.resizeImage(sm.getStoneBitamp(), (int)(sm.STONE_INSIDE_BIG_WIDTH*xpScale), (int)(sm.STONE_INSIDE_BIG_WIDTH*xpScale));
						canvas.drawBitmap(newBitmap,(sm.getiWidth()-18)*xpScale, (sm.getiHeight()-25)*xpScale, paint);
					}
				}else{
					if (sm.getStoneBitamp() != null) {
						Bitmap newBitmap=BitmapUtil.resizeImage(sm.getStoneBitamp(), (int)(sm.STONE_INSIDE_WIDTH*xpScale), (int)(sm.STONE_INSIDE_WIDTH*xpScale));
						canvas.drawBitmap(newBitmap, (sm.getiWidth()-10)*xpScale, (sm.getiHeight()-10)*xpScale, paint);
					}
				}
			}
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP acts. Returning true for every event keeps this view receiving the rest
		// of the gesture, which is needed for ACTION_UP to arrive at all.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			float mX=event.getX();
			float mY=event.getY();
			// Slots are tested in list order and the first hit ends the loop, so where squares
			// overlap the earlier slot wins. Each break leaves only the loop; control then runs on
			// into the ACTION_MOVE case, which ends the switch.
			for ( int i=0; i<stoneMatrixList.size(); i++) {
				StoneMatrix sm = stoneMatrixList.get(i);
				float x=sm.getwWidth();
				float y=sm.getwHeight();
				float xpScale=getScreenZoom();
				x*=xpScale;
				y*=xpScale;
				// Slot 10 uses a 370-unit touch square and the others a 194-unit one; points on
				// the edges count as hits.
				if (sm.getIndex()==10) {
					float outsideBigWidth = sm.STONE_OUTSIDE_BIG_WIDTH*xpScale;
					if (mX >= x && mX <= (x+outsideBigWidth) && mY >= y && mY <= (y+outsideBigWidth)) {
						boolean isSelect = stoneMatrixList.get(i).isSelect();
						// Deselecting clears the bitmap and redraws before telling the listener
						// which position was emptied.
						if(isSelect){
							stoneMatrixList.get(i).setSelect(false);
							onActivityListener.resetBtn(false);
							stoneMatrixList.get(i).setStoneBitamp(null);
							invalidate(); 
							onActivityListener.activityListener(i);
							break;
						} else {
							// The slot is marked selected before the picker opens, so it counts as
							// selected while StoneListActivity runs, with its bitmap still null.
							stoneMatrixList.get(i).setSelect(true);
							onActivityListener.resetBtn(true);
							Intent startIntent=new Intent(getContext(),StoneListActivity.class);
							StoneType st=new StoneType();
							// stoneType comes from the slot's own index, while stoneIndex is its
							// 0-based list position, so slot 1 sends stoneIndex 0.
							int stoneType=st.getStoneType(stoneMatrixList.get(i).getIndex());
							startIntent.putExtra("stoneType", stoneType);
							startIntent.putExtra("stoneIndex", i);
							getContext().startActivity(startIntent);
							break;
						}
					}
				} else  {
					float outsideWidth = sm.STONE_OUTSIDE_WIDTH*xpScale;
					if(mX >= x && mX <= (x+outsideWidth) && mY >= y && mY <= (y+outsideWidth)) {
						boolean isSelect = stoneMatrixList.get(i).isSelect();
						if(isSelect){
							stoneMatrixList.get(i).setSelect(false);
							stoneMatrixList.get(i).setStoneBitamp(null);
							onActivityListener.resetBtn(false);
							invalidate(); 
							onActivityListener.activityListener(i);
							break;
						} else {
							stoneMatrixList.get(i).setSelect(true);
							onActivityListener.resetBtn(true);
							Intent startIntent=new Intent(getContext(),StoneListActivity.class);
							StoneType st=new StoneType();
							int stoneType=st.getStoneType(stoneMatrixList.get(i).getIndex());
							startIntent.putExtra("stoneType", stoneType);
							startIntent.putExtra("stoneIndex", i);
							getContext().startActivity(startIntent);
							break;
						}
					}
				}
			}
			
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return true;
	}
	
	public float getScreenZoom(){
		// Example: if dip2px returns 600 for 300, the scale is 600/900 ≈ 0.667, and slot 1's
		// 194-unit touch square becomes about 129 px.
		int width = ScreenUtils.dip2px(getContext(), 300);
		float zoomValue=(float)width/defaultZoom;
		return zoomValue;
	}
	
	/**
	 * activityListener receives the list position of a slot just cleared; resetBtn gets true when
	 * a slot is selected and false when one is cleared.
	 */
	public interface OnActivityListener{
	      public void activityListener(int index);
	      public void resetBtn(boolean isFlash);
	}
	
	public OnActivityListener getOnActivityListener() {
		return onActivityListener;
	}
	public void setOnActivityListener(OnActivityListener onActivityListener) {
		this.onActivityListener = onActivityListener;
	}
	
	

}
