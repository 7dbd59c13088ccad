/*
 * Shows a row of skill icons: each item's picture is loaded by ImageViewUtil.displayImg from its
 * picture URL, and a point marker is shown only under selected items. The caller's list is held by
 * reference and each row's views are cached in a ViewHolder tag.
 */
package com.velrara.yyb.deadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.SkillItem;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SkillItemAdapter extends BaseAdapter {

	private List<SkillItem> skillItemList = new ArrayList<SkillItem>();
	private LayoutInflater layoutInflater;
	private ImageViewUtil mImageViewUtil;

	public SkillItemAdapter(Context cxt, List<SkillItem> skillItemList) {
		layoutInflater = LayoutInflater.from(cxt);
		this.skillItemList = skillItemList;
		mImageViewUtil = new ImageViewUtil(cxt);
	}

	@Override
	public int getCount() {
		return skillItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_hero_skill, null);
			holder = new ViewHolder();
			holder.ivSkillPic = (ImageView) convertView
					.findViewById(R.id.iv_skill);
			holder.ivSkillPoint = (ImageView) convertView
					.findViewById(R.id.iv_skill_point);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SkillItem skillItem = skillItemList.get(position);
		// Visibility is set in both branches because a recycled row may still show the marker of a
		// previously selected item.
		if (skillItem.isSelect()) {
			holder.ivSkillPoint.setVisibility(View.VISIBLE);
		}else {
			holder.ivSkillPoint.setVisibility(View.GONE);
		}
		// The picture is requested on every bind, so a recycled row's image view is pointed at the
		// current item's URL.
		mImageViewUtil.displayImg(holder.ivSkillPic, skillItem.getPicUrl());
		return convertView;
	}

	class ViewHolder {
		ImageView ivSkillPic;
		ImageView ivSkillPoint;
	}
}
