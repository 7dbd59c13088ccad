/*
 * Draws a radar-style chart: eleven nested blue hexagon outlines, then a half-transparent gray
 * polygon whose corners are picked from the hexagons' vertices. Each onDraw clears baseHeroSkill
 * and lets drawViewX outline one layer at a time, appending that layer's six vertices tagged with
 * a skill type and a level. Only after that does heroTrueSkill map every entry of heroSkill to one
 * of those vertices. The polygon joins the resulting points in the order the heroSkill entries
 * appear.
 */
package com.velrara.yyb.view.heroskillview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velrara.yyb.entity.HeroSkill;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义英雄攻防量化图表View
 */
public class HeroSkillView extends View {

	/**
	 * The skill values to plot; only their type and level are read, and their list order is the
	 * order in which the polygon's corners are joined.
	 */
	private List<HeroSkill> heroSkill = new ArrayList<HeroSkill>();

	/**
	 * Vertex grid refilled by drawViewX on every draw, six points per layer, keyed by skill type 1
	 * to 6 and level 0 to 10.
	 */
	private List<HeroSkill> baseHeroSkill = new ArrayList<HeroSkill>();

	private Paint paint;

	/**
	 * Refreshed from getWidth and getHeight at the start of every onDraw.
	 */
	private int mWidth;

	private int mHeight;

	/**
	 * Half the view width, used as the outer hexagon's corner distance from the center; recomputed
	 * on each drawViewX or drawView call.
	 */
	private int mLenght;

	/**
	 * 实例化视图
	 * @param context
	 * @param attrs
	 */
	public HeroSkillView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("DrawAllocation")
	@Override
	/**
	 * 绘制11层六边形网格及英雄技能区域
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		mWidth = getWidth();
		mHeight = getHeight();
		// Layer i is inset by i*8 and labelled level 10-i. So i=0 is the outer hexagon at level 10
		// and i=10 is the innermost at level 0. The previous draw's points are dropped first.
		baseHeroSkill.clear();
		for (int i = 0;i < 11;i++) {
			// The inset grows by 8 per layer, so the innermost layer (i = 10) gets levelf 80.
			drawViewX(canvas,mWidth,mHeight,i*8,i);
		}
		// The lookup must come after the loop, because the vertex list is empty until every layer
		// has been recorded.
		List<HeroSkill> heroTrueSkillList = heroTrueSkill(baseHeroSkill, heroSkill);
		Path path = new Path();
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		// Alpha 127 out of 255 leaves the fill about half transparent, so the grid shows through.
		paint.setAlpha(127);
		for (int i = 0; i < heroTrueSkillList.size();i++) {
			HeroSkill heroSkill =  heroTrueSkillList.get(i);
			// The first point starts the contour and close() later joins the last point back to
			// it; an empty list leaves an empty path.
			if (i==0) {
				path.moveTo(heroSkill.getxPonit(),heroSkill.getyPoint());
			} else {
				path.lineTo(heroSkill.getxPonit(),heroSkill.getyPoint());
			}
		}
		path.close();
		canvas.drawPath(path,paint);
	}

	/**
	 * 按技能类型和等级获取对应的坐标点
	 * @param heroSkillBaseList 基础坐标点列表
	 * @param heroSkillList 英雄技能列表
	 * @return 绘制出来的英雄的因子列表
	 */
	public List<HeroSkill> heroTrueSkill(List<HeroSkill> heroSkillBaseList, List<HeroSkill> heroSkillList){
		List<HeroSkill> heroTrueSkillList = new ArrayList<HeroSkill>();
		for (HeroSkill heroSkill : heroSkillList){
			// A fresh HeroSkill serves only to call the lookup, which is given this entry's type
			// and level together with the base vertex list.
			HeroSkill util = new HeroSkill();
			HeroSkill trueSkill = util.getHeroSkillForTypeAndLevel(heroSkill.getSkillType(), heroSkill.getSkillLevel(), heroSkillBaseList);
			heroTrueSkillList.add(trueSkill);
		}
		return heroTrueSkillList;
	}

	/**
	 * 绘制一层六边形并记录其各顶点
	 * @param canvas 画布
	 * @param mWidth
	 * @param mHeight
	 * @param levelf
	 * @param level
	 */
	private void drawViewX(Canvas canvas,int mWidth,int mHeight,int levelf,int level){
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLUE);
		mLenght = mWidth/2;
		//顶点的水平偏移
		float slen = (float) (mLenght*Math.sin(Math.PI/6));
		//六边形的半高
		float hyx = (float) (mLenght*Math.cos(Math.PI/6));
		//六边形上下方向的留白
		float b = (mHeight-2*hyx)/2;
		// Per unit of levelf, the left and right corners move in by 0.8*2.05 = 1.64, the slanted
		// corners by 0.8*1.04 = 0.832, and the top and bottom edges by 1.49.
		float hn = (float) 0.8;
		float vf = (float) 1.49;
		// Example for a 400 by 400 view with levelf 8: slen is 100, hyx is about 173.2 and b is
		// about 26.8, giving x = 13.12, xzjdx = 106.656, xzjxx = 293.344, x1 = 386.88, h about
		// 38.72 and h2 about 361.29.
		float x = (float) (0+levelf*hn*2.05);
		float xzjdx = (float) (slen+levelf*hn*1.04);
		float xzjxx = (float) (mWidth-slen-levelf*hn*1.04);
		float x1 = (float) (mWidth-levelf*hn*2.05);
		float h = b+levelf*vf;
		// mHeight/2 is integer division, so an odd height such as 401 puts the middle row at 200.
		float h1 = mHeight/2;
		float h2 = mHeight-b-levelf*vf;
		Path path = new Path();
		// Corners are visited right, lower right, lower left, left, upper left, upper right, which
		// is clockwise on screen because y grows downward.
		path.moveTo(x1, h1);
		path.lineTo(xzjxx, h2);
		path.lineTo(xzjdx, h2);
		path.lineTo(x, h1);
		path.lineTo(xzjdx, h);
		path.lineTo(xzjxx, h);
		path.close();
		canvas.drawPath(path,paint);
		// Types 1 to 6 follow that same corner order, and the level runs opposite to the layer
		// index.
		HeroSkill h1t = new HeroSkill(1, 10-level, x1, h1);
		HeroSkill h2t = new HeroSkill(2, 10-level, xzjxx, h2);
		HeroSkill h3t = new HeroSkill(3, 10-level, xzjdx, h2);
		HeroSkill h4t = new HeroSkill(4, 10-level, x, h1);
		HeroSkill h5t = new HeroSkill(5, 10-level, xzjdx, h);
		HeroSkill h6t = new HeroSkill(6, 10-level, xzjxx, h);
		baseHeroSkill.add(h1t);
		baseHeroSkill.add(h2t);
		baseHeroSkill.add(h3t);
		baseHeroSkill.add(h4t);
		baseHeroSkill.add(h5t);
		baseHeroSkill.add(h6t);
	}

	/**
	 * 绘制六边形公共方法
	 * @param canvas 画布
	 * @param mWidth
	 * @param mHeight
	 */
	private void drawView(Canvas canvas,int mWidth,int mHeight){
		// Outlines only the outermost hexagon, the same shape drawViewX gives for levelf 0,
		// without recording any vertices.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLUE);
		mLenght = mWidth/2;
		//顶点的水平偏移
		float slen = (float) (mLenght*Math.sin(Math.PI/6));
		//六边形的半高
		float hyx = (float) (mLenght*Math.cos(Math.PI/6));
		//六边形上下方向的留白
		float b = (mHeight-2*hyx)/2;

		float x = 0;
		float xzjdx = slen;
		float xzjxx = mWidth-slen;
		float x1 = mWidth;
		float h = b;
		float h1 = mHeight/2;
		float h2 = mHeight-b;
		Path path = new Path();
		path.moveTo(x1, h1);
		path.lineTo(xzjxx, h2);
		path.lineTo(xzjdx, h2);
		path.lineTo(x, h1);
		path.lineTo(xzjdx, h);
		path.lineTo(xzjxx, h);
		path.close();
		canvas.drawPath(path,paint);
	}

	public List<HeroSkill> getHeroSkill() {
		return heroSkill;
	}

	public void setHeroSkill(List<HeroSkill> heroSkill) {
		// The list is kept by reference, and its entries are read at the next onDraw.
		this.heroSkill = heroSkill;
	}

	public List<HeroSkill> getBaseHeroSkill() {
		return baseHeroSkill;
	}

	/**
	 * Any list passed here is cleared and refilled with vertices on the next onDraw.
	 */
	public void setBaseHeroSkill(List<HeroSkill> baseHeroSkill) {
		this.baseHeroSkill = baseHeroSkill;
	}
}
