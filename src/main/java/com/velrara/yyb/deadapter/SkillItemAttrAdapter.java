/*
 * Builds a table of skill attributes, one row per SkillAttrItem, with a header row of level and
 * bonus labels placed first. The constructor copies the items into the adapter's own list after
 * the header, and getView treats position 0 as that header when choosing text colours. Each row
 * shows name, four level values, physics and magic, with an empty magic value shown as a dash.
 */
package com.velrara.yyb.deadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.SkillAttrItem;

import java.util.ArrayList;
import java.util.List;

public class SkillItemAttrAdapter extends BaseAdapter {

	private List<SkillAttrItem> skillAttrItemList = new ArrayList<SkillAttrItem>();
	private LayoutInflater layoutInflater;
	private Context cxt;

	public SkillItemAttrAdapter(Context cxt,
			List<SkillAttrItem> skillAttrItemList) {
		layoutInflater = LayoutInflater.from(cxt);
		this.cxt = cxt;

		// A null list becomes an empty one and a non-empty list gets the header prepended. An
		// empty list leaves the field at its initial empty ArrayList, so no header appears and
		// getCount returns 0. With three items the count is 4 and item i shows at position i + 1.
		if (skillAttrItemList == null) {
			this.skillAttrItemList = new ArrayList<SkillAttrItem>();
		} else if (skillAttrItemList.size() > 0) {
			SkillAttrItem saItem = new SkillAttrItem();
			saItem.setSkillLv1("LV1");
			saItem.setSkillLv2("LV2");
			saItem.setSkillLv3("LV3");
			saItem.setSkillLv4("LV4");
			saItem.setSkillPhysics("物理加成");
			saItem.setSkillMagic("法术加成");
			this.skillAttrItemList.add(saItem);
			// The items are added into this adapter's own list, so adding or removing items in the
			// caller's list later does not change the rows.
			this.skillAttrItemList.addAll(skillAttrItemList);
		}
	}

	@Override
	public int getCount() {
		return skillAttrItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_hero_skill_attr,
					null);
			holder = new ViewHolder();
			holder.tvSkillAttrName = (TextView) convertView
					.findViewById(R.id.tv_skill_attr_name);
			holder.tvSkillLv1 = (TextView) convertView
					.findViewById(R.id.tv_skill_lv1);
			holder.tvSkillLv2 = (TextView) convertView
					.findViewById(R.id.tv_skill_lv2);
			holder.tvSkillLv3 = (TextView) convertView
					.findViewById(R.id.tv_skill_lv3);
			holder.tvSkillLv4 = (TextView) convertView
					.findViewById(R.id.tv_skill_lv4);
			holder.tvSkillPhysics = (TextView) convertView
					.findViewById(R.id.tv_skill_physics);
			holder.tvSkillMagic = (TextView) convertView
					.findViewById(R.id.tv_skill_magic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SkillAttrItem skillAttrItem = skillAttrItemList.get(position);
		// Row 0 is the header: physics is drawn in red and magic in the description colour.
		if (position == 0) {
			holder.tvSkillPhysics.setTextColor(Color.RED);
			holder.tvSkillMagic.setTextColor(cxt.getResources().getColor(
					R.color.txt_content_des));
		}
		// Data rows draw all four level columns in the txt_content_other colour.
		if (position > 0) {
			int otherColor = cxt.getResources().getColor(
					R.color.txt_content_other);
			holder.tvSkillLv1.setTextColor(otherColor);
			holder.tvSkillLv2.setTextColor(otherColor);
			holder.tvSkillLv3.setTextColor(otherColor);
			holder.tvSkillLv4.setTextColor(otherColor);
		}

		holder.tvSkillAttrName.setText(skillAttrItem.getSkillName());
		holder.tvSkillLv1.setText(skillAttrItem.getSkillLv1());
		holder.tvSkillLv2.setText(skillAttrItem.getSkillLv2());
		holder.tvSkillLv3.setText(skillAttrItem.getSkillLv3());
		holder.tvSkillLv4.setText(skillAttrItem.getSkillLv4());
		holder.tvSkillPhysics.setText(skillAttrItem.getSkillPhysics());
		// A null or empty magic value shows "-", so a row without a magic bonus still shows a mark
		// in that column.
		if (skillAttrItem.getSkillMagic() != null
				&& !skillAttrItem.getSkillMagic().equals("")) {
			holder.tvSkillMagic.setText(skillAttrItem.getSkillMagic());
		} else {
			holder.tvSkillMagic.setText("-");
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvSkillAttrName;
		TextView tvSkillLv1;
		TextView tvSkillLv2;
		TextView tvSkillLv3;
		TextView tvSkillLv4;
		TextView tvSkillPhysics;
		TextView tvSkillMagic;
	}
}
