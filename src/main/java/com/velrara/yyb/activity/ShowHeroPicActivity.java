/*
 * Shows a grid of hero wallpapers fetched from the hero-skin endpoint and opens
 * ShowHeroPicSkinActivity when one is tapped. onSuccess parses the response, keeps the entity in
 * heroPicEntity and binds HeroPicAdapter to the grid. The tap handler reads the same stored
 * entity, so taps before a successful response do nothing. The viewer receives the full list of
 * picture URLs plus the tapped position, so it can page through all the skins.
 */
package com.velrara.yyb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.HeroPic;
import com.velrara.yyb.entity.HeroPicEntity;
import com.velrara.yyb.entity.HeroPicJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.util.ImageViewUtil;
import com.velrara.yyb.view.BarControlView;
import com.velrara.yyb.view.BarControlView.EnumBannerView;

import java.util.ArrayList;
import java.util.List;

public class ShowHeroPicActivity extends BaseActivity implements INetCallback {
	private ImageViewUtil mImageViewUtil;
	/**
	 * Set only by a successful onSuccess; stays null until then and after a failed response.
	 */
	private HeroPicEntity heroPicEntity;
	private GridView gvHeroPic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.onCreate(savedInstanceState, R.layout.act_bu_desktop);
		mImageViewUtil=new ImageViewUtil(this);
		gvHeroPic = (GridView)this.findViewById(R.id.gv_hero_pic);
		
		String url=NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroSkin);
		this.setiNetCallback(this);
		this.initLoadNetData(url);
		this.initBar();
		//事件响应
		gvHeroPic.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//启动照片展示的activity
				//先判空
				if(heroPicEntity==null||heroPicEntity.getList()==null||heroPicEntity.getList().size()==0){
					return;
				}
				List<HeroPic> heroPicList=heroPicEntity.getList();
				ArrayList<String> heroPics=new ArrayList<String>();
				for (HeroPic pic : heroPicList) {
					heroPics.add(pic.getPic());
				}
				Intent startIntent=new Intent(ShowHeroPicActivity.this,ShowHeroPicSkinActivity.class);
				startIntent.putStringArrayListExtra("HeroSkin", heroPics);
				startIntent.putExtra("CurrentHero", position);
				startActivity(startIntent);
			}
		});
	}
	@Override
	protected void initWidget() {
		
	}
	/**
	 * 初始化bar
	 */
	private void initBar(){
		BarControlView bcViewBar=new BarControlView(this,EnumBannerView.IT);
		bcViewBar.setTitle("精美壁纸");
		bcViewBar.setIvBarBack(R.drawable.larrow);
		bcViewBar.initBannerView(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		bcViewBar.back(this);
	}
	@Override
	public void onNetStart() {
		
	}
	@Override
	public void onLoading(long count, long current) {
		
	}
	@Override
	public void onFailure(Throwable t, String strMsg) {
		
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		
	}
	@Override
	public void onSuccess(String t, int currentRequestId) {
		
	}
	/**
	 * Only a parsed response with code 200 fills the grid; any other code or a parse exception
	 * shows the same failure toast. The other callbacks are empty.
	 */
	@Override
	public void onSuccess(String t) {
		try {
			HeroPicJson heroPicJson=GsonUtil.strToJson(t,HeroPicJson.class);
			if(null!=heroPicJson&&heroPicJson.getCode()==200){
				heroPicEntity=heroPicJson.getData();
				// getList() may be null; the adapter then substitutes an empty list, so the grid
				// shows nothing.
				HeroPicAdapter heroPicAdapter=new HeroPicAdapter(getBaseContext(), heroPicEntity.getList());
				gvHeroPic.setAdapter(heroPicAdapter);
			}else {
				Toast.makeText(getBaseContext(), "获取英雄皮肤列表数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getBaseContext(), "获取英雄皮肤列表数据失败", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Backs the grid with one centre-cropped ImageView per HeroPic. getItem returns null and
	 * getItemId returns 0, so only positions identify cells.
	 */
	public class HeroPicAdapter extends BaseAdapter {
		private Context context;
		List<HeroPic> heroPicList;

		public HeroPicAdapter(Context context,List<HeroPic> heroPicList) {
			this.context = context;
			if(heroPicList==null){
				this.heroPicList=new ArrayList<HeroPic>();
			}else{
				this.heroPicList=heroPicList;
			}
		}

		@Override
		public int getCount() {
			return heroPicList.size();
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
			ImageView imageView;
			// A recycled convertView is reused as the ImageView; new cells are created without
			// padding.
			if (convertView == null) {
				imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(0, 0, 0, 0);
			} else {
				imageView = (ImageView) convertView;
			}
			HeroPic heroPic=heroPicList.get(position);
			String picUrl=heroPic.getPic();
			// displayImg is only called for a non-null, non-empty URL; otherwise a recycled view is
			// cleared.
			if(picUrl!=null&&!picUrl.equals("")){
				mImageViewUtil.displayImg(imageView,picUrl);
			}else{
				imageView.setImageDrawable(null);
			}
			return imageView;
		}
	}
}
