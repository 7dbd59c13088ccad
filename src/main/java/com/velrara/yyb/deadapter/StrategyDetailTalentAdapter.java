/*
 * Supplies list rows for StrategyDetailItem entries, each row showing an icon, a name and a
 * description. getView recycles row views through a ViewHolder stored as the view's tag, so the
 * three child views are looked up only once per inflated row. Unlike getItemId, which returns 0
 * for every row, getItem returns the entry at the given position.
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
import com.velrara.yyb.entity.StrategyDetailItem;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class StrategyDetailTalentAdapter extends BaseAdapter
{
	private List<StrategyDetailItem> strategyDetailItemList = new ArrayList<StrategyDetailItem>();
	private LayoutInflater layoutInflater;
	private ImageViewUtil mImageViewUtil;
	
	public StrategyDetailTalentAdapter(Context cxt, List<StrategyDetailItem> strategyDetailItemList)
	{
		// The caller's list is kept as is, not copied, so later edits to it change the rows shown.
		this.strategyDetailItemList=strategyDetailItemList;
		this.layoutInflater = LayoutInflater.from(cxt); 
		mImageViewUtil = new ImageViewUtil(cxt);
	}
	
	public int getCount()
	{
		return strategyDetailItemList.size();
	}

	public Object getItem(int position)
	{
		// Delegates to List.get, so a position outside 0 to getCount()-1 throws
		// IndexOutOfBoundsException.
		return strategyDetailItemList.get(position);
	}

	public long getItemId(int position)
	{
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// Inflating and looking up child views happen only for a fresh row; a recycled view
		// already holds its ViewHolder as its tag.
		if (convertView == null)
		{
			convertView = layoutInflater.inflate(R.layout.item_stratey_detail_talent, null); 
	        holder=new ViewHolder();
	        holder.ivTalentIcon=(ImageView)convertView.findViewById(R.id.iv_talent_icon);
	        holder.tvTalentName=(TextView)convertView.findViewById(R.id.tv_talent_name);
	        holder.tvTalentDes=(TextView)convertView.findViewById(R.id.tv_talent_dec);
	        convertView.setTag(holder);
		}
		else 
        {
            holder = (ViewHolder)convertView.getTag();  
        }
		StrategyDetailItem strategyDetailItem = strategyDetailItemList.get(position);
		holder.tvTalentName.setText(strategyDetailItem.getName());
		// The item's icon is passed straight to ImageViewUtil as the image address, with no
		// conversion.
		mImageViewUtil.displayImg(holder.ivTalentIcon, strategyDetailItem.getIcon());
		holder.tvTalentDes.setText(strategyDetailItem.getDesc());
		
		return convertView;
	}
		
	class ViewHolder 
	{
		ImageView ivTalentIcon;
		TextView tvTalentName;
		TextView tvTalentDes;
    }

}
