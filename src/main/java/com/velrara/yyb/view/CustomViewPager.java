/*
 * Turns off touch paging by declining both touch hooks, so pages change only through code.
 */
package com.velrara.yyb.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主页的 ViewPager：只由底部菜单切换页面（setCurrentItem），不响应左右滑动，
 * 这样页面、底部菜单与标题始终一致。
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 不拦截，触摸事件交给页面自己处理
		return false;
	}

	/**
	 * Returning false here also means the pager never consumes a touch that reaches it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 不滑动翻页
		return false;
	}
}
