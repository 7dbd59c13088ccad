/*
 * Shows a grid of search buttons inflated from sort_view and filled by HeroSearchAdapter from the
 * items list, then reports a tapped button to an OnSelectListener. Clicks travel from the
 * adapter's BtnOnClick callback into searchBtn, which forwards the position as text together with
 * the button label unless the label is null or empty. The menu hooks required by ExpandTabView do
 * nothing here.
 */
package com.velrara.yyb.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.velrara.yyb.R;
import com.velrara.yyb.deadapter.BtnOnClick;
import com.velrara.yyb.deadapter.HeroSearchAdapter;

import java.util.List;

/**
 * 筛选视图
 * 
 */
public class SortView extends RelativeLayout implements ExpandTabView.ViewBaseAction {

	private GridView mListView;

	private HeroSearchAdapter adapter;

	private OnSelectListener mOnSelectListener;

	/**
	 * Only the list constructor sets this; the two layout constructors leave it null when the
	 * adapter is built.
	 */
	private List<String> items = null;
	
	/**
	 * Never reassigned in this class, so getShowText always returns item1.
	 */
	private String showText = "item1";

	public String getShowText() {
		return showText;
	}

	public SortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public SortView(Context context, List<String> items) {
		super(context);
		// Must be assigned before init, because init hands items to the adapter.
		this.items = items;
		init(context);
	}

	/**
	 * 数据初始化
	 * @param context
	 */
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the layout is added to this view and the returned view is this
		// layout itself, so the grid is found inside it.
		View view = inflater.inflate(R.layout.sort_view, this,true);
		mListView = (GridView)view.findViewById(R.id.gv_hero_search_item);
		adapter = new HeroSearchAdapter(getContext(), items);
		mListView.setAdapter(adapter);
		adapter.setBtnOnClick(new BtnOnClick(){
			@Override
			public void searchBtn(int position, String btnTxt) {
				// A null or empty label ends the click here; otherwise the listener is called
				// without a null check, so setOnSelectListener must be called first.
				if (btnTxt != null && !btnTxt.equals("")) {
					// Concatenating with "" gives the decimal text of the position, so 3 becomes
					// "3".
					mOnSelectListener.getValue(position+"", btnTxt);
				}
			}
		});
	}

	public interface OnSelectListener {
		public void getValue(String position,String showText);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

	/**
	 * Both ExpandTabView hooks are left with empty bodies.
	 */
	@Override
	public void hideMenu() {

	}

	@Override
	public void showMenu() {

	}
}
