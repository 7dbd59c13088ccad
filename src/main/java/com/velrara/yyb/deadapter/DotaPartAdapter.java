/*
 * Binds StrategyStone items to rows showing an icon and a description. Each row is inflated once
 * from item_dota_person, and its two views are cached in a ViewHolder tag. Each bind loads getIcon
 * through ImageViewUtil and sets getBack_info as the text. The list is kept as passed, so a null
 * list makes getCount throw, whereas DotaGVAdapter substitutes an empty list.
 */
package com.velrara.yyb.deadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.StrategyStone;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DotaPartAdapter extends BaseAdapter {

	
	private LayoutInflater layoutInflater;
	/**
	 * The initial empty list is always replaced in the constructor.
	 */
	private List<StrategyStone> strategyStoneList = new ArrayList<StrategyStone>();
	private ImageViewUtil mImageViewUtil;
	
	public DotaPartAdapter(Context cxt ,List<StrategyStone> strategyStoneList) {
		this.strategyStoneList = strategyStoneList;
		layoutInflater = LayoutInflater.from(cxt);
		mImageViewUtil = new ImageViewUtil(cxt);
	}
	
	@Override
	public int getCount() {
		return strategyStoneList.size();
	}

	@Override
	public Object getItem(int position) {
		return strategyStoneList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.item_dota_person, null);
			holder = new ViewHolder();
			holder.ivTalentIcon = (ImageView) convertView.findViewById(R.id.iv_talent_icon);
			holder.tvTalentDes = (TextView) convertView.findViewById(R.id.tv_talent_dec);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Both icon and text are set on each bind so a recycled row drops the previous item's
		// content.
		StrategyStone strategyStone = strategyStoneList.get(position);
		mImageViewUtil.displayImg(holder.ivTalentIcon, strategyStone.getIcon());
		holder.tvTalentDes.setText(strategyStone.getBack_info());
		return convertView;
	}

	class ViewHolder{
		ImageView ivTalentIcon;
		TextView tvTalentDes;
	}
}
