/*
 * Shows a stone matrix and a grid of the attribute entries for the chosen stones. onCreate builds
 * the widgets and then requests the attribute dictionary, which onSuccess(String) stores in the
 * static stoneAttrAll. displayStoneAttr fills each entry of the static stoneAttrList with its name
 * from the dictionary by key. It can also drop the entries of one matrix index, then shows the
 * result and updates the title and reset icon. Because stoneAttrAll, stoneAttrList and
 * StoneMatrixView.stoneMatrixList are static, their contents outlive a single activity instance;
 * onResume redisplays and redraws them. onActivityResult stores a returned stone bitmap in a
 * matrix slot.
 */
package com.velrara.yyb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.deadapter.StoneAttrAdapter;
import com.velrara.yyb.entity.StoneAttr;
import com.velrara.yyb.entity.StoneAttrForJson;
import com.velrara.yyb.entity.StoneAttrJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.view.BarControlView;
import com.velrara.yyb.view.StoneMatrixView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class HeroStoneActivity extends BaseActivity implements INetCallback {

	/**
	 * 页面传递数据，反馈数据的code
	 */
	public static final int RESULT_STONE = 100;
	/**
	 * 圣石矩阵显示控件
	 */
	private StoneMatrixView smvStone;
	/**
	 * 圣石基础属性标题显示控件
	 */
	private TextView tvStoneAttrTitle;
	/**
	 * 显示圣石基础属性的GridView
	 */
	private GridView gvStoneAttr;
	/**
	 * 重置所有圣石按钮
	 */
	private ImageView ivReset;
	/**
	 * 圣石属性静态数据池
	 */
	public static StoneAttrForJson stoneAttrAll = new StoneAttrForJson();
	/**
	 * 显示圣石基础属性List
	 */
	public static List<StoneAttr> stoneAttrList = new ArrayList<StoneAttr>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreate(savedInstanceState, R.layout.act_hero_stone);
		initWidget();
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.stone);
		setiNetCallback(this);
		initLoadNetData(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// -1 removes nothing; it only renames and redisplays the current shared list.
		displayStoneAttr(-1);
		smvStone.invalidate();
	}

	/**
	 * @Description: 显示圣石属性
	 * @param index 消除圣石属性
	 */
	private void displayStoneAttr(int index) {
		List<StoneAttr> stoneAttrDicList = stoneAttrAll.getAttrList();
		// Until a dictionary has been loaded, this returns before the grid, title or reset icon
		// are touched.
		if (stoneAttrDicList == null || stoneAttrDicList.size() == 0) {
			return;
		}
		for (StoneAttr stoneAttrDic : stoneAttrDicList) {
			for (int i = 0; i < stoneAttrList.size(); i++) {
				StoneAttr stoneAttr = stoneAttrList.get(i);
				// Names are matched by key, so an entry whose key is not in the dictionary keeps
				// its current name.
				if (stoneAttr.getKey().equals(stoneAttrDic.getKey())) {
					stoneAttrList.get(i).setName(stoneAttrDic.getName());
				}
				// 控制本次删除冲突的属性
				if (index != -1 && stoneAttr.getIndex() == index) {
					// Entries belonging to the stone at the given index are deselected and dropped
					// from the shared list; i steps back so the entry moved into place is checked.
					stoneAttrList.get(i).setSelect(false);
					stoneAttrList.remove(i--);
				}
			}
		}
		// The grid shows the list returned by StoneAttr.hasSameAttr, not stoneAttrList itself.
		List<StoneAttr> stoneAttrNewList = StoneAttr
				.hasSameAttr(stoneAttrList);
		StoneAttrAdapter saAdapter = new StoneAttrAdapter(getBaseContext(),
				stoneAttrNewList);
		gvStoneAttr.setAdapter(saAdapter);
		// If any entry is shown, the title becomes visible and the icon is set to reset_disenable;
		// otherwise the title is hidden and the icon is set to reset_enable.
		if (stoneAttrNewList.size() > 0) {
			tvStoneAttrTitle.setVisibility(View.VISIBLE);
			ivReset.setImageResource(R.drawable.reset_disenable);
		} else {
			tvStoneAttrTitle.setVisibility(View.GONE);
			ivReset.setImageResource(R.drawable.reset_enable);
		}
	}

	@Override
	protected void initWidget() {
		BarControlView mBcView = new BarControlView(this,
				BarControlView.EnumBannerView.IT);
		mBcView.setIvBarBack(R.drawable.larrow);
		mBcView.setTitle("圣石");
		mBcView.initBannerView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		mBcView.back(this);
		smvStone = (StoneMatrixView) findViewById(R.id.smv_sone);
		gvStoneAttr = (GridView) findViewById(R.id.gv_stone_attr);
		smvStone.setOnActivityListener(new StoneMatrixView.OnActivityListener() {

			@Override
			public void activityListener(int index) {
				// The matrix reports a stone index here, and that index's entries are removed from
				// the shared list.
				displayStoneAttr(index);
			}

			@Override
			public void resetBtn(boolean isSelect) {
			}
		});
		tvStoneAttrTitle = (TextView) findViewById(R.id.tv_stone_attr_title);
		ivReset = (ImageView) findViewById(R.id.iv_reset);
		ivReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 还原所有选中的圣石
				for (int i = 0; i < StoneMatrixView.stoneMatrixList.size(); i++) {
					// Resets every slot of the shared matrix list to unselected with no bitmap
					// before the redraw.
					StoneMatrixView.stoneMatrixList.get(i).setSelect(false);
					StoneMatrixView.stoneMatrixList.get(i).setStoneBitamp(null);
				}
				smvStone.invalidate();
				// 清除属性池
				stoneAttrList.clear();
				// 重新显示
				displayStoneAttr(-1);
			}
		});
	}

	/**
	 * @Description: 初始化圣石属性名数据池
	 */
	private void initStoneAttr() {
		// Does the same parsing as onSuccess(String), but through FinalHttp, showing the base
		// class progress dialog at start and dismissing it on success or failure.
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.stone);
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				netLodingProgressDialog.dismiss();
				try {
					StoneAttrJson stoneAttrJson = GsonUtil.strToJson(t,
							StoneAttrJson.class);
					if (stoneAttrJson != null && stoneAttrJson.getCode() == 200) {
						stoneAttrAll = stoneAttrJson.getData();
					} else {
						Toast.makeText(getBaseContext(), "获取圣石属性失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
				// 显示加载进度条，请求网络数据
				netLodingProgressDialog.show();
			}

			public void onFailure(Throwable t, String strMsg) {
				netLodingProgressDialog.dismiss();
			}
		});// load data
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_STONE && data != null) {
			byte[] bitmapB = data.getByteArrayExtra("stoneBitmap");
			Bitmap bmp = BitmapFactory.decodeByteArray(bitmapB, 0,
					bitmapB.length);
			// If the "stoneIndex" extra is missing, slot 1 is used.
			int stoneIndex = data.getIntExtra("stoneIndex", 1);
			StoneMatrixView.stoneMatrixList.get(stoneIndex).setStoneBitamp(bmp);
			StoneMatrixView.stoneMatrixList.get(stoneIndex).setSelect(true);
			smvStone.invalidate();
		}
	}

	@Override
	public void onNetStart() {

	}

	@Override
	public void onSuccess(String t) {
		try {
			StoneAttrJson stoneAttrJson = GsonUtil.strToJson(t,
					StoneAttrJson.class);
			if (stoneAttrJson != null && stoneAttrJson.getCode() == 200) {
				// The parsed data replaces the static dictionary, but nothing is redisplayed here;
				// the names appear on the next displayStoneAttr call.
				stoneAttrAll = stoneAttrJson.getData();
			} else {
				Toast.makeText(getBaseContext(), "获取圣石属性失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {

	}

	@Override
	public void onSuccess(String t, int currentRequestId) {

	}

	@Override
	public void onLoading(long count, long current) {

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

	}
}
