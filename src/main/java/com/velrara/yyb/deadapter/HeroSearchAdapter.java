/*
 * Shows each search string as a button in a list row and forwards clicks to the BtnOnClick set
 * through setBtnOnClick. The callback receives the row's position and text. The click handler
 * calls the callback without a null check, so one must be set before the user can click.
 */
package com.velrara.yyb.deadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.velrara.yyb.R;

import java.util.ArrayList;
import java.util.List;

public class HeroSearchAdapter extends BaseAdapter {
		
	private LayoutInflater layoutInflater;
	/**
	 * The empty initial list is always overwritten by the constructor.
	 */
	private List<String> heroSearchTxt = new ArrayList<String>();
	private Context cxt;
	private BtnOnClick btnOnClick;
	
	public HeroSearchAdapter(Context cxt, List<String> heroSearchTxt) {
		this.cxt = cxt;
		this.heroSearchTxt = heroSearchTxt;
		layoutInflater = LayoutInflater.from(cxt);
	}
	
	@Override
	public int getCount() {
		return heroSearchTxt.size();
	}

	@Override
	public Object getItem(int position) {
		return heroSearchTxt.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.item_all_hero_search, null);
			holder = new ViewHolder();
			holder.btnHeroSearch = (Button) convertView.findViewById(R.id.btn_hero_search);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// position and txtBtn are final so the anonymous listener can capture them. A new listener
		// replaces the old one on every bind, so a recycled button reports its current row, not
		// the one it showed before.
		final String txtBtn = heroSearchTxt.get(position);
		holder.btnHeroSearch.setText(txtBtn);
		holder.btnHeroSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// btnOnClick is read when the click happens, not at bind time, so a callback set
				// after binding still receives clicks.
				btnOnClick.searchBtn(position, txtBtn);
			}
		});
		
		return convertView;
	}

	public BtnOnClick getBtnOnClick() {
		return btnOnClick;
	}

	public void setBtnOnClick(BtnOnClick btnOnClick) {
		this.btnOnClick = btnOnClick;
	}

	class ViewHolder{
		Button btnHeroSearch;
	}
	
}
