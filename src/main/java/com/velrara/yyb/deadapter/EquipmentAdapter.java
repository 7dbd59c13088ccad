/*
 * Binds Equipment items to rows with a picture, a name and three labelled prices. Each row is
 * inflated once from equipment_item, and its five views are cached in a ViewHolder tag. On every
 * bind, all five views are rewritten from the equipment at that position. The list is held by
 * reference and must be non-null, because getCount reads its size directly.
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
import com.velrara.yyb.entity.Equipment;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：adapter
 *
 */
public class EquipmentAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * This empty list is always overwritten by the constructor.
	 */
	private List<Equipment> equipmentList = new ArrayList<Equipment>();
	private ImageViewUtil mImageViewUtil;
	public EquipmentAdapter(Context cxt, List<Equipment> equipmentList) {
		this.equipmentList = equipmentList;
		layoutInflater = LayoutInflater.from(cxt);
		mImageViewUtil = new ImageViewUtil(cxt);
	}
	
	@Override
	public int getCount() {
		return equipmentList.size();
	}

	@Override
	public Object getItem(int position) {
		return equipmentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.equipment_item, null);
			holder = new ViewHolder();
			holder.ivEquipment = (ImageView) convertView.findViewById(R.id.iv_equipment);
			holder.tvEquipmentName = (TextView) convertView.findViewById(R.id.tv_equipment_name);
			holder.tvEquipmentMoney = (TextView) convertView.findViewById(R.id.tv_equipment_money);
			holder.tvEquipmentTotalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
			holder.tvEquipmentSalePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Every view is rewritten here, since a recycled row still holds the previous item's name,
		// prices and image.
		Equipment equipment = equipmentList.get(position);
		holder.tvEquipmentName.setText(equipment.getName());
		// Each price is shown after a fixed label; for example, a money value of 300 gives
		// "合成价:300", and the other two prices follow the same pattern.
		holder.tvEquipmentMoney.setText("合成价:" + equipment.getMoney());
		holder.tvEquipmentTotalPrice.setText("总价:" + equipment.getTotalPrice());
		holder.tvEquipmentSalePrice.setText("售价:"+ equipment.getSalePrice());
		
		
		// Prefixing an empty string turns the picture into a String, with null printed as "null".
		String url = "" + equipment.getPic();
		mImageViewUtil.displayImg(holder.ivEquipment, url);
		return convertView;
	}
	class ViewHolder{
		ImageView ivEquipment;
		TextView tvEquipmentName;
		TextView tvEquipmentMoney;
		TextView tvEquipmentTotalPrice;
		TextView tvEquipmentSalePrice;
	}

}
