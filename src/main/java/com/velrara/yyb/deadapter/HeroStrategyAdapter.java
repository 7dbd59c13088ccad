/*
 * Binds each Strategy to a row of view_hero_strategy, filling title, author, date, praise count
 * and battle text with an empty string wherever a value is null. The description row appears only
 * when the strategy's EquInfo has a non-empty desc, the versus icon follows the against value, and
 * the equipment grid gets a fresh EquipmentGVAdapter built from EquInfo's item list. Views are
 * found once per inflated row and cached in a ViewHolder tag, so every field a previous strategy
 * may have set is written again on each call.
 */
package com.velrara.yyb.deadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.Equipment;
import com.velrara.yyb.entity.Strategy;
import com.velrara.yyb.entity.StrategySkill;

import java.util.ArrayList;
import java.util.List;

public class HeroStrategyAdapter extends BaseAdapter {

	private List<Strategy> strategyList = new ArrayList<Strategy>();
	private LayoutInflater layoutInflater;
	private Context cxt;

	/**
	 * The list is kept by reference, so getCount and getView read whatever the caller's list holds
	 * at the time they run.
	 */
	public HeroStrategyAdapter(Context cxt, List<Strategy> strategyList) {
		layoutInflater = LayoutInflater.from(cxt);
		this.strategyList = strategyList;
		this.cxt = cxt;
	}

	@Override
	public int getCount() {
		return strategyList.size();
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
			convertView = layoutInflater.inflate(R.layout.view_hero_strategy,
					null);
			holder = new ViewHolder();
			holder.ivAganist = (ImageView) convertView
					.findViewById(R.id.iv_aganist);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvAuthor = (TextView) convertView
					.findViewById(R.id.tv_author);
			holder.tvPublishTime = (TextView) convertView
					.findViewById(R.id.tv_publish_time);
			holder.tvPraiseNum = (TextView) convertView
					.findViewById(R.id.tv_praise_number);
			holder.tvDescript = (TextView) convertView
					.findViewById(R.id.tv_desc);
			holder.tvBattle = (TextView) convertView
					.findViewById(R.id.tv_battle);
			holder.gvEquimentDemand = (GridView) convertView
					.findViewById(R.id.gv_equipment_demand);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Strategy strategy = strategyList.get(position);
		// 标题
		holder.tvTitle.setText(strategy.getTitle() == null ? "" : strategy
				.getTitle());
		// 作者
		holder.tvAuthor.setText(strategy.getAuthor() == null ? "" : strategy
				.getAuthor());
		// 发表日期
		holder.tvPublishTime
				.setText(strategy.getPublishTime() == null ? "" : strategy
						.getPublishTime());
		// 点赞数
		holder.tvPraiseNum.setText(strategy.getPraiseNum() == null ? ""
				: strategy.getPraiseNum());
		// 介绍
		String equInfo = strategy.getEquInfo() == null ? null : strategy
				.getEquInfo().getDesc();
		// The description is shown only for a non-null, non-empty desc, and otherwise the view is
		// set GONE, which also hides text left from a recycled row instead of leaving an empty
		// gap.
		if (equInfo != null
				&& !equInfo.equals("")) {
			holder.tvDescript
					.setText(strategy.getEquInfo().getDesc() == null ? ""
							: strategy.getEquInfo().getDesc());
			holder.tvDescript.setVisibility(View.VISIBLE);
		}else {
			holder.tvDescript.setVisibility(View.GONE);
		}
		// Battle
		holder.tvBattle.setText(strategy.getBattle() == null ? "" : strategy
				.getBattle());

		// Rows are recycled, so the icon starts from the vs1 default. A null, empty or
		// unrecognised against value keeps it.
		holder.ivAganist.setImageResource(R.drawable.vs1);
		if (strategy.getAgainst() != null
				&& !strategy.getAgainst().equals("")) {
			int imgId = R.drawable.vs1;
			switch (strategy.getAgainst()) {
			case "1VS1":
				imgId = R.drawable.vs1;
				break;
			case "2VS2":
				imgId = R.drawable.vs2;
				break;
			case "3VS3":
				imgId = R.drawable.vs3;
				break;
			default:
				break;
			}
			holder.ivAganist.setImageResource(imgId);
		}

		// Without an equipment list the grid is emptied, since a recycled row may still hold the
		// previous strategy's equipment, and the row is returned here.
		if (strategy.getEquInfo() == null
				|| strategy.getEquInfo().getList() == null
				|| strategy.getEquInfo().getList().size() == 0) {
			holder.gvEquimentDemand.setAdapter(null);
			return convertView;
		}
		// Each StrategySkill is copied into a RelEquipment carrying id, name and picture, and a
		// new Equipment is made per item only to act as the outer instance the inner RelEquipment
		// class needs.
		List<StrategySkill> strategegySkillList = strategy.getEquInfo()
				.getList();
		List<Equipment.RelEquipment> relList = new ArrayList<Equipment.RelEquipment>();
		for (StrategySkill strategySkill : strategegySkillList) {
			Equipment equipment = new Equipment();
			Equipment.RelEquipment relEquipment = equipment.new RelEquipment();
			relEquipment.setId(strategySkill.getId());
			relEquipment.setName(strategySkill.getName());
			relEquipment.setPic(strategySkill.getPic());
			relList.add(relEquipment);
		}
		EquipmentGVAdapter demandAdapter = new EquipmentGVAdapter(cxt, relList);
		// The grid is made unfocusable, unclickable, disabled and unpressed before its adapter is
		// set, so the grid itself takes no focus or clicks in this row.
		holder.gvEquimentDemand.setFocusable(false);
		holder.gvEquimentDemand.setClickable(false);
		holder.gvEquimentDemand.setEnabled(false);
		holder.gvEquimentDemand.setPressed(false);
		holder.gvEquimentDemand.setAdapter(demandAdapter);

		return convertView;
	}

	/**
	 * Holds the row's views found at inflation, so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		ImageView ivAganist;
		TextView tvTitle;
		TextView tvAuthor;
		TextView tvPublishTime;
		TextView tvPraiseNum;
		TextView tvDescript;
		TextView tvBattle;
		GridView gvEquimentDemand;
	}
}
