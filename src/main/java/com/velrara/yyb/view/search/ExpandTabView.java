/*
 * Builds a vertical layout holding a button row above a hidden frame, and keeps the buttons and
 * their views in two lists matched by index. A click flips its button, and then showView or
 * hideView runs. Only one view sits in the frame at a time, and selectPosition records which one.
 * Views that implement ViewBaseAction are told when they are shown and when they are hidden.
 */
package com.velrara.yyb.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.velrara.yyb.R;

import java.util.ArrayList;

/**
 * 下拉筛选栏：一行切换按钮，每个按钮对应一个视图。选中一个按钮时在按钮行下方展开它的视图，
 * 再点一次或调用 onPressBack() 收起。
 */
public class ExpandTabView extends LinearLayout {

	/** 按钮行 */
	private LinearLayout llToggleRow;
	/** 展开的视图放在这里，收起时隐藏 */
	private FrameLayout flExpand;
	/**
	 * Filled by setValue; entry i here belongs with entry i of viewList.
	 */
	private ArrayList<ToggleButton> toggleButtonList = new ArrayList<ToggleButton>();
	private ArrayList<View> viewList = new ArrayList<View>();
	/** 当前展开的序号，-1 表示都收起 */
	private int selectPosition = -1;

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		llToggleRow = new LinearLayout(context);
		llToggleRow.setOrientation(LinearLayout.HORIZONTAL);
		addView(llToggleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		flExpand = new FrameLayout(context);
		flExpand.setVisibility(View.GONE);
		addView(flExpand, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 设置按钮文字与对应的视图，两个列表按序号一一对应。再次调用会替换之前的按钮。
	 */
	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		// hideView runs before the lists are cleared, so the open view is looked up in the old
		// viewList and still gets its hideMenu call.
		hideView();
		llToggleRow.removeAllViews();
		toggleButtonList.clear();
		viewList.clear();
		// viewArray needs at least as many entries as textArray, because a click on button i reads
		// viewList.get(i).
		viewList.addAll(viewArray);

		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < textArray.size(); i++) {
			final int index = i;
			final ToggleButton tButton = (ToggleButton) inflater.inflate(R.layout.search_toggle_button,
					llToggleRow, false);
			setToggleText(tButton, textArray.get(i));
			tButton.setChecked(false);
			// 按钮平分一行
			llToggleRow.addView(tButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			toggleButtonList.add(tButton);
			tButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击时 ToggleButton 已经切换了选中状态
					if (tButton.isChecked()) {
						showView(index);
					} else {
						hideView();
					}
				}
			});
		}
	}

	/**
	 * 设置第 index 个按钮的文字
	 */
	public void setTitle(String title, int index) {
		// index must be below the number of buttons from the last setValue call, or get throws.
		setToggleText(toggleButtonList.get(index), title);
	}

	/**
	 * 收起展开的视图，并取消按钮的选中
	 */
	public void onPressBack() {
		hideView();
	}

	/**
	 * 选中与未选中都显示同一文字
	 */
	private void setToggleText(ToggleButton tButton, String text) {
		tButton.setTextOn(text);
		tButton.setTextOff(text);
		tButton.setText(text);
	}

	private void showView(int index) {
		// Emptying the frame first matters: a view that still has a parent cannot be added again,
		// and without it a second view would stack on the first.
		hideView();
		// hideView 会取消全部选中，这里重新选中本按钮
		toggleButtonList.get(index).setChecked(true);
		View view = viewList.get(index);
		flExpand.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		flExpand.setVisibility(View.VISIBLE);
		// selectPosition is set before showMenu runs, so an onPressBack call from inside showMenu
		// still finds and closes this view.
		selectPosition = index;
		if (view instanceof ViewBaseAction) {
			((ViewBaseAction) view).showMenu();
		}
	}

	private void hideView() {
		for (ToggleButton tButton : toggleButtonList) {
			tButton.setChecked(false);
		}
		if (selectPosition != -1) {
			View view = viewList.get(selectPosition);
			// selectPosition is reset before hideMenu runs, so a callback that calls onPressBack
			// again does not hide the same view twice.
			selectPosition = -1;
			if (view instanceof ViewBaseAction) {
				((ViewBaseAction) view).hideMenu();
			}
		}
		flExpand.removeAllViews();
		flExpand.setVisibility(View.GONE);
	}

	/**
	 * 展开的视图实现此接口，在展开与收起时得到通知
	 */
	public interface ViewBaseAction {
		public void hideMenu();

		public void showMenu();
	}
}
