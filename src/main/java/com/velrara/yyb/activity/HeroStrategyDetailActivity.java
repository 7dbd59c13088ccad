/*
 * Shows one hero strategy, identified by the "strategyId" intent extra, by fetching its JSON
 * detail and filling the header, skill, equipment, talent and rune-stone sections of the layout.
 * onCreate binds every view through initWidget before starting the request, because onSuccess
 * writes into those views when the response arrives. The response also starts LoadImage, which
 * downloads the skin picture off the main thread and hands it to setBackground for a blurred
 * header backdrop. sdStoneList is shared between onSuccess and the five stone-level tabs: the tabs
 * switch the stone list only after onSuccess has stored it. Equipment icons open
 * HeroEquipmentDetailActivity for the tapped item.
 */
package com.velrara.yyb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.deadapter.HeroSingleStrategyStoneAdapter;
import com.velrara.yyb.deadapter.StrategyDetailTalentAdapter;
import com.velrara.yyb.entity.StrategyDetailEqu;
import com.velrara.yyb.entity.StrategyDetailItem;
import com.velrara.yyb.entity.StrategyDetailJson;
import com.velrara.yyb.entity.StrategyDetailSkill;
import com.velrara.yyb.entity.StrategyDetailStone;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.BlurUtil;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.util.ImageViewUtil;
import com.velrara.yyb.view.BarControlView;
import com.velrara.yyb.view.BarControlView.EnumBannerView;
import com.velrara.yyb.view.FlowLayout;
import com.velrara.yyb.view.ListViewForScrollView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 英雄攻略详情
 */
public class HeroStrategyDetailActivity extends BaseActivity implements INetCallback {
	private static final String TAG = "HeroStrategyDetailActivity";

	private ImageViewUtil mImageViewUtil;

	private LinearLayout llHeroSummery;
	private ImageView ivHeroIcon;

	private TextView tvStrategyName;
	private TextView tvStrategyTitle;
	private TextView tvAuthor;

	private TextView tvStrategyDec;

	private FlowLayout fl_hero_skill_1;

	private FlowLayout fl_hero_skill_2;

	private ListViewForScrollView lvStrategyTalent;

	private TextView tvSkillDec;
	private TextView tvOutDoor;
	private TextView tvKernel;
	private TextView tvForwardWind;
	private TextView tvAganistWind;

	private FlowLayout gvHeroOutDoor;
	private FlowLayout gvHeroKernelEqu;
	private FlowLayout gvHeroForwardWind;
	private FlowLayout gvHeroAganist;

	private ListViewForScrollView lvStoneList;

	private List<StrategyDetailStone> sdStoneList;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreate(savedInstanceState, R.layout.strategy_detail);
		initWidget();

		// A missing or empty extra falls back to the id "11", so a request is always made.
		String strategyId = getIntent().getStringExtra("strategyId");

		if (null == strategyId || strategyId.equals("")) {
			strategyId = "11";
		}

		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.strategyDetail + strategyId);
		// The callback is registered before the load starts, so the response is delivered to
		// onSuccess below.
		this.setiNetCallback(this);
		this.initLoadNetData(url);
	}

	protected void initWidget() {
		BarControlView mBcView = new BarControlView(this, EnumBannerView.IT);
		mBcView.setIvBarBack(R.drawable.larrow);
		mBcView.setTitle("攻略");
		mBcView.initBannerView(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		mBcView.back(this);

		mImageViewUtil = new ImageViewUtil(this);

		llHeroSummery = (LinearLayout) this.findViewById(R.id.ll_hero_summery);
		ivHeroIcon = (ImageView) this.findViewById(R.id.iv_hero_base);
		tvStrategyName = (TextView) this.findViewById(R.id.tv_strategy_name);
		tvStrategyTitle = (TextView) this.findViewById(R.id.tv_strategy_title);
		tvAuthor = (TextView) this.findViewById(R.id.tv_author);

		tvStrategyDec = (TextView) this.findViewById(R.id.tv_strategy_dec);

		fl_hero_skill_1 = (FlowLayout) this.findViewById(R.id.fl_hero_skill_1);
		fl_hero_skill_2 = (FlowLayout) this.findViewById(R.id.fl_hero_skill_2);

		gvHeroOutDoor = (FlowLayout) this.findViewById(R.id.gv_hero_out_door);
		gvHeroKernelEqu = (FlowLayout) this.findViewById(R.id.gv_hero_kernel_equ);
		gvHeroForwardWind = (FlowLayout) this.findViewById(R.id.gv_hero_forward_wind);
		gvHeroAganist = (FlowLayout) this.findViewById(R.id.gv_hero_aganist_wind);

		lvStrategyTalent = (ListViewForScrollView) this.findViewById(R.id.lv_strategy_talent);

		tvSkillDec = (TextView) this.findViewById(R.id.tv_skill_dec);
		tvOutDoor = (TextView) this.findViewById(R.id.tv_equ_out_door);
		tvKernel = (TextView) this.findViewById(R.id.tv_equ_kernel);
		tvForwardWind = (TextView) this.findViewById(R.id.tv_forward_wind);
		tvAganistWind = (TextView) this.findViewById(R.id.tv_aganist_wind);

		lvStoneList = (ListViewForScrollView) this.findViewById(R.id.lv_stone);

		// 创建
		for (int i = 0; i < llStoneIds.length; i++) {
			final int index = i;
			int llStoneId = llStoneIds[i];
			llStoneLevels[i] = (LinearLayout) findViewById(llStoneId);
			llStoneLevels[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A level the detail has not returned, or any level before it arrives, is
					// ignored.
					if (sdStoneList == null || index >= sdStoneList.size()) {
						return;
					}
					setStoneLevelSelect(index);
					HeroSingleStrategyStoneAdapter hsssAdapter = new HeroSingleStrategyStoneAdapter(getBaseContext(), sdStoneList
							.get(index).getData());
					lvStoneList.setAdapter(hsssAdapter);
				}
			});
		}

		// Level 1 is highlighted from the start, matching onSuccess, which first shows stone group
		// 0.
		setStoneLevelSelect(0);
	}

	private int[] llStoneIds = { R.id.ll_stone_level_1, R.id.ll_stone_level_2, R.id.ll_stone_level_3, R.id.ll_stone_level_4,
			R.id.ll_stone_level_5 };

	private LinearLayout[] llStoneLevels = new LinearLayout[llStoneIds.length];

	@SuppressLint("NewApi")
	private void setStoneLevelSelect(int selectId) {
		// 重置
		for (LinearLayout llStoneLevle : llStoneLevels) {
			llStoneLevle.setBackgroundResource(0);
		}
		if (selectId != -1) {
			llStoneLevels[selectId].setBackgroundResource(R.drawable.shengshi_bg_hover);
		}
	}

	/**
	 * Crops a horizontal strip of the skin picture starting 50 pixels from the top and one fifth
	 * of its height tall, blurs it with radius 25, and uses it as the header background. For a
	 * 1000-pixel-tall picture the strip covers rows 50 to 249. A null bitmap, as produced by a
	 * failed download, leaves the background unchanged.
	 */
	private void setBackground(Bitmap bitmap) {
		if (null != bitmap) {
			Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 50, bitmap.getWidth(), bitmap.getHeight() / 5);
			final Bitmap blurBmp = BlurUtil.fastblur(this, newBitmap, 25);
			final Drawable newBitmapDrawable = new BitmapDrawable(blurBmp);
			// The new drawable is applied through a message posted to the header view, so the
			// change runs on that view's UI thread.
			llHeroSummery.post(new Runnable() {
				@Override
				public void run() {
					llHeroSummery.setBackgroundDrawable(newBitmapDrawable);
				}
			});
		}
	}

	/**
	 * Downloads one image on a background thread and passes the result to setBackground on the
	 * main thread. Any exception becomes a null result, which setBackground ignores.
	 */
	class LoadImage extends AsyncTask<String, Bitmap, Bitmap> {

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			setBackground(result);
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap bitmap;
			try {
				bitmap = loadImageFromUrl(urls[0]);
			} catch (Exception e) {
				bitmap = null;
				e.printStackTrace();
			}
			return bitmap;
		}

	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片地址
	 */
	public Bitmap loadImageFromUrl(String url) throws Exception {
		// Reads the whole response body into memory in 1024-byte chunks and decodes it only after
		// the streams are closed and the client's connection manager is shut down. A non-200
		// status or missing entity is only logged. BitmapFactory returns null when the bytes are
		// not a decodable image.
		Log.i(TAG, "URL:" + url);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(url);
		HttpResponse response = client.execute(getRequest);
		int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode != HttpStatus.SC_OK) {
			Log.e("PicShow", "Request URL failed, error code =" + statusCode);
		}
		HttpEntity entity = response.getEntity();
		if (entity == null) {
			Log.e("PicShow", "HttpEntity is null");
		}
		InputStream is = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			is = entity.getContent();
			byte[] buf = new byte[1024];
			int readBytes = -1;
			while ((readBytes = is.read(buf)) != -1) {
				baos.write(buf, 0, readBytes);
			}
		} finally {
			if (baos != null) {
				baos.close();
			}
			if (is != null) {
				is.close();
			}
			client.getConnectionManager().shutdown();
		}
		byte[] imageArray = baos.toByteArray();
		Bitmap mBitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
		return mBitmap;
	}

	/**
	 * Start, progress and both failure callbacks do nothing, so a failed request leaves the screen
	 * empty; only onSuccess(String) renders data.
	 */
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

	@Override
	public void onSuccess(String t) {
		// The outer try covers JSON parsing; a response that fails to parse, or lacks code 200 and
		// so shows the toast, renders nothing.
		try {
			StrategyDetailJson strategyDetailJson = GsonUtil.strToJson(t, StrategyDetailJson.class);
			if (null != strategyDetailJson && strategyDetailJson.getCode() == 200) {

				// Sections are filled top to bottom inside this inner try, so if one throws, for
				// example because a list is shorter than the fixed indexes below, every section
				// filled before it stays on screen and the rest stay empty.
				try {
					// 基础信息
					tvStrategyName.setText(strategyDetailJson.getData().getHeroName() == null ? "" : strategyDetailJson.getData()
							.getHeroName());
					tvStrategyTitle.setText(strategyDetailJson.getData().getTitle() == null ? "" : strategyDetailJson.getData()
							.getTitle());
					StringBuffer sbAuthor = new StringBuffer("作者：");
					sbAuthor.append(strategyDetailJson.getData().getAuthor() == null ? "" : strategyDetailJson.getData().getAuthor());
					tvAuthor.setText(sbAuthor.toString());
					// 加载图像
					mImageViewUtil.displayImg(ivHeroIcon, strategyDetailJson.getData().getHeroIcon());

					new LoadImage().execute(strategyDetailJson.getData().getSkinPic());// 加载背景

					// 攻略简介
					tvStrategyDec.setText(strategyDetailJson.getData().getDesc() == null ? "" : strategyDetailJson.getData()
							.getDesc());

					// 数据
					List<StrategyDetailSkill> strategyDetailSkillList = strategyDetailJson.getData().getSkill();
					// The skill list must hold at least two groups, one for each skill row; skill
					// icons are not clickable.
					fillFlowLayout(fl_hero_skill_1, strategyDetailSkillList.get(0).getData(), false);
					fillFlowLayout(fl_hero_skill_2, strategyDetailSkillList.get(1).getData(), false);

					String skillDesc = strategyDetailJson.getData().getSkillDesc();
					// An empty or null description hides its TextView instead of leaving a blank
					// gap; the four equipment descriptions below follow the same rule.
					if (TextUtils.isEmpty(skillDesc)) {
						tvSkillDec.setVisibility(View.GONE);
					} else {
						tvSkillDec.setText(skillDesc);
						tvSkillDec.setVisibility(View.VISIBLE);
					}

					List<StrategyDetailEqu> strategyDetaiEquList = strategyDetailJson.getData().getEqu();
					// The equipment list is read by fixed position: 0 opening, 1 core, 2
					// favourable and 3 unfavourable builds, so it must hold at least four groups.
					// These icons are clickable.
					fillFlowLayout(gvHeroOutDoor, strategyDetaiEquList.get(0).getData(), true);
					fillFlowLayout(gvHeroKernelEqu, strategyDetaiEquList.get(1).getData(), true);
					fillFlowLayout(gvHeroForwardWind, strategyDetaiEquList.get(2).getData(), true);
					fillFlowLayout(gvHeroAganist, strategyDetaiEquList.get(3).getData(), true);

					String outDoorDesc = strategyDetaiEquList.get(0).getDesc();
					String kernelDesc = strategyDetaiEquList.get(1).getDesc();
					String forwardWindDesc = strategyDetaiEquList.get(2).getDesc();
					String aganistDesc = strategyDetaiEquList.get(3).getDesc();

					if (TextUtils.isEmpty(outDoorDesc)) {
						tvOutDoor.setVisibility(View.GONE);
					} else {
						tvOutDoor.setText(outDoorDesc);
						tvOutDoor.setVisibility(View.VISIBLE);
					}

					if (TextUtils.isEmpty(kernelDesc)) {
						tvKernel.setVisibility(View.GONE);
					} else {
						tvKernel.setText(kernelDesc);
						tvKernel.setVisibility(View.VISIBLE);
					}

					if (TextUtils.isEmpty(forwardWindDesc)) {
						tvForwardWind.setVisibility(View.GONE);
					} else {
						tvForwardWind.setText(forwardWindDesc);
						tvForwardWind.setVisibility(View.VISIBLE);
					}

					if (TextUtils.isEmpty(aganistDesc)) {
						tvAganistWind.setVisibility(View.GONE);
					} else {
						tvAganistWind.setText(aganistDesc);
						tvAganistWind.setVisibility(View.VISIBLE);
					}

					List<StrategyDetailItem> strategyDetailItemList = strategyDetailJson.getData().getTalent();
					StrategyDetailTalentAdapter sdtAdapter = new StrategyDetailTalentAdapter(getBaseContext(), strategyDetailItemList);
					lvStrategyTalent.setAdapter(sdtAdapter);

					// 符石
					sdStoneList = strategyDetailJson.getData().getStone();
					HeroSingleStrategyStoneAdapter hsssAdapter = new HeroSingleStrategyStoneAdapter(getBaseContext(), sdStoneList
							.get(0).getData());
					lvStoneList.setAdapter(hsssAdapter);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getBaseContext(), "获取攻略详情失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds flowLayout from data, removing old children first so a repeated call does not
	 * append duplicates. A null or empty list leaves the layout empty. Each item is inflated from
	 * gv_img_item and its icon is loaded through mImageViewUtil; concatenating with "" turns a
	 * null icon into the string "null".
	 */
	private void fillFlowLayout(FlowLayout flowLayout, List<StrategyDetailItem> data, boolean needClick) {
		flowLayout.removeAllViews();

		if (null != data && !data.isEmpty()) {
			for (StrategyDetailItem strategyDetailItem : data) {
				View item = LayoutInflater.from(this).inflate(R.layout.gv_img_item, flowLayout, false);
				if (needClick) {
					item.setOnClickListener(new ItemClickListner(strategyDetailItem));
				}
				ImageView iv_img_item = (ImageView) item.findViewById(R.id.iv_img_item);
				String url = "" + strategyDetailItem.getIcon();
				mImageViewUtil.displayImg(iv_img_item, url);

				flowLayout.addView(item);
			}
		}
	}

	/**
	 * Holds the item it was created for and, when tapped, opens HeroEquipmentDetailActivity with
	 * that item's id as the "equipmentId" extra.
	 */
	private class ItemClickListner implements OnClickListener {

		private StrategyDetailItem strategyDetailItem;

		public ItemClickListner(StrategyDetailItem strategyDetailItem) {
			this.strategyDetailItem = strategyDetailItem;
		}

		@Override
		public void onClick(View v) {
			String strategyItemId = strategyDetailItem.getId();
			Intent startItent = new Intent(HeroStrategyDetailActivity.this, HeroEquipmentDetailActivity.class);
			startItent.putExtra("equipmentId", strategyItemId);
			startActivity(startItent);
		}

	}
}
