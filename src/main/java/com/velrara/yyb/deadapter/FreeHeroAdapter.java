/*
 * Binds Hero items to rows showing a picture, a joined name, a position-and-type label and a
 * background text. Each row is inflated once from hero_free_list, and its four views are cached in
 * a ViewHolder tag. All four views are refilled on every bind. The list is kept by reference and
 * must be non-null.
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
import com.velrara.yyb.entity.Hero;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeHeroAdapter extends BaseAdapter{

	/**
	 * The initial empty list is always replaced by the constructor argument.
	 */
	private List<Hero> heroList = new ArrayList<Hero>();
	private LayoutInflater layoutInflater;
	private ImageViewUtil mImageViewUtil;
	public FreeHeroAdapter(Context cxt, List<Hero> heroList) {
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
		return  heroList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are all 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.hero_free_list, null);
			holder = new ViewHolder();
			holder.ivHeroBase = (ImageView) convertView.findViewById(R.id.iv_hero_base);
			holder.tvHeroName = (TextView) convertView.findViewById(R.id.tv_hero_name);
			holder.tvPositionType = (TextView) convertView.findViewById(R.id.tv_postion_type);
			holder.tvHeroDes = (TextView) convertView.findViewById(R.id.tv_hero_des);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// All four views are set on each bind so a reused row shows only the current hero.
		Hero hero = heroList.get(position);
		mImageViewUtil.displayImg(holder.ivHeroBase, hero.getPic());
		// First and last name are joined with a bullet; for example, "Ana" and "Lee" give
		// "Ana•Lee", and a null part prints as "null".
		holder.tvHeroName.setText(hero.getFirstName() + "•" + hero.getLastName());
		holder.tvPositionType.setText(hero.getPositionAndType()); 
		holder.tvHeroDes.setText(hero.getBackGround());

		return convertView;
	}
	
	class ViewHolder{
		ImageView ivHeroBase;
		TextView tvHeroName;
		TextView tvPositionType;
		TextView tvHeroDes;
	}

}
