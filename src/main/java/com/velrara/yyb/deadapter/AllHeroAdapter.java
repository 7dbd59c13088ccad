/*
 * Binds a list of HeroAll to list rows. Each row is inflated once from hero_item and its four
 * child views are cached in a ViewHolder stored as the row's tag. On every bind, that holder is
 * refilled from the hero at the position, with the icon loaded through ImageViewUtil. The list is
 * kept by reference, so it must not be null; changes to it show only after the owner notifies the
 * adapter.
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
import com.velrara.yyb.entity.HeroAll;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AllHeroAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * The empty initial list is always replaced by the constructor's argument.
	 */
	private List<HeroAll> heroList = new ArrayList<HeroAll>();
	private ImageViewUtil mImageViewUtil;
	public AllHeroAdapter(Context cxt, List<HeroAll> heroList) {
		this.heroList = heroList;
		layoutInflater = LayoutInflater.from(cxt);
		mImageViewUtil = new ImageViewUtil(cxt);
	}
	
	@Override
	public int getCount() {
		return heroList.size();
	}

	@Override
	public Object getItem(int position) {
		return heroList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item id is 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no row is available for reuse; otherwise the recycled row's tag
		// already holds its ViewHolder.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.hero_item, null);
			holder = new ViewHolder();
			holder.ivHeroBase = (ImageView) convertView.findViewById(R.id.iv_hero_base);
			holder.tvHeroName = (TextView) convertView.findViewById(R.id.tv_hero_name);
			holder.tvHeroLastName = (TextView) convertView.findViewById(R.id.tv_hero_last_name);
			holder.tvHeroPositionType = (TextView) convertView.findViewById(R.id.tv_position_type);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is rewritten on each bind, because a recycled row still shows the hero it
		// held before.
		HeroAll hero = heroList.get(position);
		holder.tvHeroName.setText(hero.getFirstName());
		mImageViewUtil.displayImg(holder.ivHeroBase, hero.getIcon());
		holder.tvHeroLastName.setText(hero.getLastName());
		holder.tvHeroPositionType.setText(hero.getPositionAndType());

		return convertView;
	}
	
	class ViewHolder{
		ImageView ivHeroBase;
		TextView tvHeroName;
		TextView tvHeroLastName;
		TextView tvHeroPositionType;
	}

}
