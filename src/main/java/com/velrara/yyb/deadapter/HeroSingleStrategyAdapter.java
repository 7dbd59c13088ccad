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
import com.velrara.yyb.entity.StrategyDota;
import com.velrara.yyb.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one hero strategy per row: its header fields, an equipment grid, three talent slots and a
 * nested stone list. The list passed in is kept by reference, not copied.
 */
public class HeroSingleStrategyAdapter extends BaseAdapter {

	private List<Strategy> strategyList = new ArrayList<Strategy>();
	private LayoutInflater layoutInflater;
	private Context cxt;

	public HeroSingleStrategyAdapter(Context cxt, List<Strategy> strategyList) {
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
		// A new row inflates the layout once and caches its child views in a ViewHolder tag.
		// Recycled rows reuse that tag, so the tag must stay a ViewHolder.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.view_hero_strategy_sigle, null);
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
			holder.tvBattle = (TextView) convertView
					.findViewById(R.id.tv_battle);
			holder.gvEquimentDemand = (GridView) convertView
					.findViewById(R.id.gv_equipment_demand);
			holder.tvTalent1 = (TextView) convertView
					.findViewById(R.id.tv_talent_1);
			holder.tvTalent2 = (TextView) convertView
					.findViewById(R.id.tv_talent_2);
			holder.tvTalent3 = (TextView) convertView
					.findViewById(R.id.tv_talent_3);
			holder.lvStoneAttr = (ListViewForScrollView) convertView
					.findViewById(R.id.lv_stone_attr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Strategy strategy = strategyList.get(position);
		// 标题
		holder.tvTitle.setText(strategy.getTitle() == null ? ""
				: strategy.getTitle());
		// Nickname
		holder.tvAuthor
				.setText(strategy.getNickname() == null ? "" : strategy
						.getNickname());
		// 发表日期
		holder.tvPublishTime
				.setText(strategy.getPublishTime() == null ? "" : strategy
						.getPublishTime());
		// 点赞数
		holder.tvPraiseNum.setText(strategy.getPraiseNum() == null ? ""
				: strategy.getPraiseNum());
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

		// Each equipment entry is copied into a RelEquipment with only its id and picture, the
		// element type EquipmentGVAdapter takes. RelEquipment is an inner class, so a throwaway
		// Equipment serves as its outer instance. Without equipment the recycled grid is emptied.
		holder.gvEquimentDemand.setAdapter(null);
		if (strategy.getEqu() != null && strategy.getEqu().size() != 0) {
			List<StrategyDota> strategyDotaList = strategy.getEqu();
			List<Equipment.RelEquipment> relList = new ArrayList<Equipment.RelEquipment>();
			for (StrategyDota dota : strategyDotaList) {
				Equipment equipment = new Equipment();
				Equipment.RelEquipment relEquipment = equipment.new RelEquipment();
				relEquipment.setId(dota.getId());
				relEquipment.setPic(dota.getPic());
				relList.add(relEquipment);
			}
			EquipmentGVAdapter demandAdapter = new EquipmentGVAdapter(
					cxt, relList);
			holder.gvEquimentDemand.setAdapter(demandAdapter);
		}

		List<StrategyDota> strategyDotaList = strategy.getTalent();
		holder.tvTalent1.setText("");
		holder.tvTalent2.setText("");
		holder.tvTalent3.setText("");
		if (strategyDotaList != null && strategyDotaList.size() != 0) {
			// Talents fill the cleared slots in order. With fewer than three, the first missing
			// index throws and is caught here. The slots before it are set and the later ones stay
			// empty.
			try {
				holder.tvTalent1.setText(strategyDotaList.get(0).getName());
				holder.tvTalent2.setText(strategyDotaList.get(1).getName());
				holder.tvTalent3.setText(strategyDotaList.get(2).getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Only the first stone entry is shown, and its data list feeds the nested list. Without
		// stones the recycled list is emptied.
		holder.lvStoneAttr.setAdapter(null);
		if (strategy.getStone() != null && strategy.getStone().size() != 0) {
			if (strategy.getStone().get(0).getData() != null
					&& strategy.getStone().get(0).getData().size() != 0) {
				HeroSingleStrategyStoneAdapter hsssAdapter = new HeroSingleStrategyStoneAdapter(
						cxt, strategy.getStone().get(0).getData());
				holder.lvStoneAttr.setAdapter(hsssAdapter);
			}
		}

		return convertView;
	}

	/**
	 * Child views are looked up once per inflated row.
	 */
	class ViewHolder {
		ImageView ivAganist;
		TextView tvTitle;
		TextView tvAuthor;
		TextView tvPublishTime;
		TextView tvPraiseNum;
		TextView tvBattle;
		GridView gvEquimentDemand;
		TextView tvTalent1;
		TextView tvTalent2;
		TextView tvTalent3;
		ListViewForScrollView lvStoneAttr;
	}
}
