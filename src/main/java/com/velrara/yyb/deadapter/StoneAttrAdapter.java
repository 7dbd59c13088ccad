/*
 * Lists stone attributes as name and value pairs, writing text only for attributes marked
 * selected. Unlike the other adapters here, getItem returns the StoneAttr at the position. The
 * list is held by reference, so the rows follow the caller's list whenever the view asks again.
 */
package com.velrara.yyb.deadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.StoneAttr;

import java.util.ArrayList;
import java.util.List;

public class StoneAttrAdapter extends BaseAdapter {

	private List<StoneAttr> stoneAttrList = new ArrayList<StoneAttr>();
	private LayoutInflater layoutInflater;

	public StoneAttrAdapter(Context cxt, List<StoneAttr> stoneAttrList) {
		this.stoneAttrList = stoneAttrList;
		layoutInflater = LayoutInflater.from(cxt);
	}

	@Override
	public int getCount() {
		return stoneAttrList.size();
	}

	@Override
	public Object getItem(int position) {
		return stoneAttrList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_stone_attr, null);
			holder = new ViewHolder();
			holder.tvAttrName = (TextView) convertView
					.findViewById(R.id.tv_stone_attr_name);
			holder.tvAttrValue = (TextView) convertView
					.findViewById(R.id.tv_stone_attr_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This guard returns the row unbound, before get is reached, when the list is null or
		// empty.
		if (stoneAttrList == null || stoneAttrList.size() == 0) {
			return convertView;
		}
		StoneAttr stoneAttr = stoneAttrList.get(position);
		// Only selected attributes get text. An unselected row is blanked, since a recycled row may
		// still show another attribute.
		if (stoneAttr.isSelect()) {
			// The colon is appended to the name, so a selected attribute with name N and value 5
			// shows "N:" beside "5".
			holder.tvAttrName.setText(stoneAttr.getName() + ":");
			holder.tvAttrValue.setText(stoneAttr.getValue());
		} else {
			holder.tvAttrName.setText("");
			holder.tvAttrValue.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		TextView tvAttrName;
		TextView tvAttrValue;
	}
}
