/*
 * Binds a list of StrategyStone entries to rows of item_stone_hero_list: a coloured label with the
 * stone's colour name, and a line of name, attribute, value and count. Each row's two text views
 * are looked up once and cached in a ViewHolder stored as the view's tag, then reused when the
 * list hands back a recycled view.
 */
package com.velrara.yyb.deadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.StrategyStone;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HeroSingleStrategyStoneAdapter extends BaseAdapter {

	private List<StrategyStone> strategyStoneList = new ArrayList<StrategyStone>();
	private LayoutInflater layoutInflater;
	private Context cxt;
	private ImageViewUtil mImageViewUtil;

	/**
	 * Keeps the caller's list as given, without copying it, and the inflater and context serve
	 * each later getView call.
	 */
	public HeroSingleStrategyStoneAdapter(Context cxt,
			List<StrategyStone> strategyStoneList) {
		this.strategyStoneList = strategyStoneList;
		layoutInflater = LayoutInflater.from(cxt);
		this.cxt = cxt;
		mImageViewUtil = new ImageViewUtil(cxt);
	}

	@Override
	public int getCount() {
		return strategyStoneList.size();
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
			convertView = layoutInflater.inflate(R.layout.item_stone_hero_list,
					null);
			holder = new ViewHolder();
			holder.tvStoneType = (TextView) convertView
					.findViewById(R.id.tv_stone_type);
			holder.tvStoneTypeAttr = (TextView) convertView
					.findViewById(R.id.tv_stone_type_attr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StrategyStone stone = strategyStoneList.get(position);
		// Any exception while binding is printed, and the rest of the row is not written.
		try {
			// getStoneColor turns the stone's colour code into a colour resource id, and getColor
			// resolves that id to the colour value the background needs.
			holder.tvStoneType.setBackgroundColor(cxt.getResources()
					.getColor(getStoneColor(stone.getColor())));
			holder.tvStoneType.setText(stone.getColorName());
			StringBuffer stoneAttr = new StringBuffer();
			stoneAttr.append(stone.getName());
			stoneAttr.append(" ");
			stoneAttr.append(stone.getAttribute());
			stoneAttr.append(":");
			stoneAttr.append(stone.getAttrVal());
			// The count follows an "x", and a zero count is shown as 1, so name N, attribute A,
			// value 3 and count 0 give "N A:3 x1", while count 2 gives "N A:3 x2".
			stoneAttr.append(" x");
			if (stone.getNum() == 0) {
				stoneAttr.append("1");
			} else {
				stoneAttr.append(stone.getNum());
			}
			holder.tvStoneTypeAttr.setText(stoneAttr.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvStoneType;
		TextView tvStoneTypeAttr;
	}

	/**
	 * Returns a colour resource id, not a colour value. Codes "1" to "4" map to purple, green,
	 * blue and red, and anything else, null included, falls back to purple.
	 */
	private int getStoneColor(String type) {
		int stoneColor = 0;

		switch (String.valueOf(type)) {
		case "1":
			stoneColor = R.color.stone_purple;
			break;
		case "2":
			stoneColor = R.color.stone_green;
			break;
		case "3":
			stoneColor = R.color.stone_blue;
			break;
		case "4":
			stoneColor = R.color.stone_red;
			break;
		default:
			stoneColor = R.color.stone_purple;
			break;
		}

		return stoneColor;
	}
}
