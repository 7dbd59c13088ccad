/*
 * Binds StrategyStone items to image-only grid cells. Each cell is inflated once from gv_img_item,
 * its ImageView is cached in a ViewHolder tag, and it is refilled per position with the item's
 * picture through ImageViewUtil. A null list is replaced by an empty one, so the grid then shows
 * zero cells.
 */
package com.velrara.yyb.deadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.StrategyStone;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：gridview的adapter
 */
public class DotaGVAdapter extends BaseAdapter {
	private Context cxt;
	private LayoutInflater layoutInflaer;
	private List<StrategyStone> strategyStoneList;
	private ImageViewUtil mImageViewUtil;
	public DotaGVAdapter(Context cxt, List<StrategyStone> strategyStoneList) {
		this.cxt = cxt;
		layoutInflaer = LayoutInflater.from(cxt);
		if(strategyStoneList == null){
			this.strategyStoneList = new ArrayList<StrategyStone>();
		}else{
			this.strategyStoneList = strategyStoneList;
		}
		mImageViewUtil = new ImageViewUtil(cxt);
	}
	
	@Override
	public int getCount() {
		return strategyStoneList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers must read items from the list they passed
		// in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = layoutInflaer.inflate(R.layout.gv_img_item,null);
			holder.ivImgItem = (ImageView) convertView.findViewById(R.id.iv_img_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		StrategyStone strategyStone  = strategyStoneList.get(position);
		// Concatenating with an empty string always yields a String; a null picture becomes the
		// text "null" rather than null.
		String url = "" + strategyStone.getPic();
		mImageViewUtil.displayImg(holder.ivImgItem, url);
		return convertView;
	}
	
	class ViewHolder{
		ImageView ivImgItem;
	}
}
