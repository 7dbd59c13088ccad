/*
 * Supplies list rows for a list of Stone entries, one row per stone with an image, the name and an
 * attribute text built from type and value. getView reuses recycled row views through a ViewHolder
 * kept as each view's tag, so findViewById runs only when a row is first inflated. Images are
 * loaded through ImageViewUtil, created once per adapter from the given Context.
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
import com.velrara.yyb.entity.Stone;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class StoneChooseAdapter extends BaseAdapter
{
	/**
	 * The empty list here is replaced by the caller's list in the constructor; the adapter then
	 * reads that same list object, so changes made to it show up in getCount and getView.
	 */
	private List<Stone> stoneList = new ArrayList<Stone>();
	private LayoutInflater layoutInflater;
	private ImageViewUtil mImageViewUtil;

	public StoneChooseAdapter(Context cxt, List<Stone> stoneList)
	{
		this.stoneList=stoneList;
		this.layoutInflater = LayoutInflater.from(cxt);  
		mImageViewUtil = new ImageViewUtil(cxt);
	}
	
	@Override
	public int getCount() 
	{
		return stoneList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered; the holder set as its tag
		// is what the else branch reads back, so every view this adapter returns carries a
		// ViewHolder.
		if (convertView == null)
		{
			convertView = layoutInflater.inflate(R.layout.stone_choose_adapter, null); 
	        holder=new ViewHolder();
	        holder.ivStoneBase=(ImageView)convertView.findViewById(R.id.iv_stone_pic);
	        holder.tvStoneName=(TextView)convertView.findViewById(R.id.tv_stone_name);
	        holder.tvStoneAttr=(TextView)convertView.findViewById(R.id.tv_stone_attr);
	        convertView.setTag(holder);
		}
		else 
        {  
            holder = (ViewHolder)convertView.getTag();  
        }  
		Stone stone = stoneList.get(position);
		holder.tvStoneName.setText(stone.getName());
		// Type and value are joined with a colon, e.g. type "attack" and value "10" give
		// "attack:10".
		holder.tvStoneAttr.setText(stone.getAttrType()+":"+stone.getAttrVal());
		// Concatenating with an empty string turns the icon value into a String for displayImg.
		String url = ""+stone.getIcon();
		mImageViewUtil.displayImg(holder.ivStoneBase, url);
		return convertView;
	}
		

	class ViewHolder 
	{
		ImageView ivStoneBase;
		TextView tvStoneName;
		TextView tvStoneAttr;
    }
}
