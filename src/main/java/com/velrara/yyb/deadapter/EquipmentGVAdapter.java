/*
 * Binds the Equipment.RelEquipment entries of an equipment item to image-only grid cells. It
 * reuses cells through a ViewHolder tag, the same way DotaGVAdapter does. A null list becomes an
 * empty list, so the grid shows zero cells.
 */
package com.velrara.yyb.deadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.Equipment;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：gridview的adapter
 */
public class EquipmentGVAdapter extends BaseAdapter {
	private Context cxt;
	private LayoutInflater layoutInflaer;
	private List<Equipment.RelEquipment> relEquipmentList;
	private ImageViewUtil mImageViewUtil;
	public EquipmentGVAdapter(Context cxt, List<Equipment.RelEquipment> relEquipmentList) {
		this.cxt = cxt;
		layoutInflaer = LayoutInflater.from(cxt);
		if(relEquipmentList == null){
			// Capacity 0 suffices since nothing is ever added to this replacement list.
			this.relEquipmentList = new ArrayList<Equipment.RelEquipment>(0);
		}else{
			this.relEquipmentList = relEquipmentList;
		}
		mImageViewUtil = new ImageViewUtil(cxt);
	}
	
	@Override
	public int getCount() {
		return relEquipmentList.size();
	}

	@Override
	public Equipment.RelEquipment getItem(int location) {
		return relEquipmentList.get(location);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder= new ViewHolder();
			convertView = layoutInflaer.inflate(R.layout.gv_img_item,null);
			holder.ivImgItem = (ImageView) convertView.findViewById(R.id.iv_img_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Equipment.RelEquipment relEquipment = relEquipmentList.get(position);
		// The empty-string prefix makes a String even when getPic returns null, giving "null".
		String url = "" + relEquipment.getPic();
		mImageViewUtil.displayImg(holder.ivImgItem, url);
		
		return convertView;
	}
	
	class ViewHolder{
		ImageView ivImgItem;
	}

}
