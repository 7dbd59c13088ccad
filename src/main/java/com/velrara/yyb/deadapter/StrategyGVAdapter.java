/*
 * Feeds a grid with image cells, one per StrategyDetailItem, each showing only that item's icon.
 * The constructor swaps a null list for an empty one, and getView recycles cells through a
 * single-field ViewHolder stored as the view's tag. Image loading goes through ImageViewUtil.
 */
package com.velrara.yyb.deadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.StrategyDetailItem;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class StrategyGVAdapter extends BaseAdapter
{
	private Context cxt;
	private LayoutInflater layoutInflaer;
	private List<StrategyDetailItem> strategyDetailItemList;
	private ImageViewUtil mImageViewUtil;
	
	
	public StrategyGVAdapter(Context cxt,List<StrategyDetailItem> strategyDetailItemList)
	{
		this.cxt=cxt;
		this.layoutInflaer=LayoutInflater.from(cxt);
		// A null list becomes an empty list, so getCount returns 0 and the grid shows nothing
		// instead of throwing.
		if(strategyDetailItemList==null)
			this.strategyDetailItemList = new ArrayList<StrategyDetailItem>();
		else
			this.strategyDetailItemList =strategyDetailItemList;
		mImageViewUtil = new ImageViewUtil(cxt);
		
	}
	
	public int getCount()
	{
		return strategyDetailItemList.size();
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// Only a fresh cell is inflated and tagged; a recycled cell gives back the holder set
		// here.
		if(convertView==null)
		{
			holder=new ViewHolder();
			convertView=layoutInflaer.inflate(R.layout.gv_img_item, null);
		
			holder.ivImgItem=(ImageView)convertView.findViewById(R.id.iv_img_item);
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		
		StrategyDetailItem strategyDetailItem =  strategyDetailItemList.get(position);
		 // Concatenating with an empty string turns the icon value into a String before it is
		 // handed to displayImg.
		 String url = ""+strategyDetailItem.getIcon();
		mImageViewUtil.displayImg(holder.ivImgItem, url);
		return convertView;
	}
	
	class ViewHolder
	{
		ImageView ivImgItem;
	}

}
