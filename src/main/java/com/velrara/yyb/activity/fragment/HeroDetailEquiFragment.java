/*
 * Shows a hero's recommended equipment. It requests heroDetail with type 3 for the hero id held in
 * HeroDetailActivity.heroMainId, parses the JSON reply into DotaJson, and fills four item grids
 * and two lists from it. initWidget must run in onCreateView before any reply is handled, since
 * the success handlers write straight into the looked-up views. enterLoad registers this fragment
 * as the base class's INetCallback and passes the URL to initLoadNetData, and onSuccess(String) is
 * the handler that parses the reply. initData sends the same request directly with FinalHttp and
 * drives the inherited progress dialog from its callbacks.
 */
package com.velrara.yyb.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.activity.HeroDetailActivity;
import com.velrara.yyb.deadapter.DotaGVAdapter;
import com.velrara.yyb.deadapter.DotaPartAdapter;
import com.velrara.yyb.entity.Dota;
import com.velrara.yyb.entity.DotaAttr;
import com.velrara.yyb.entity.DotaJson;
import com.velrara.yyb.entity.StrategyStone;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.view.ListViewForScrollView;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 英雄出装Fragment
 * 
 * @TODO 初始化控件，获取数据等方法
 * 
 */
public class HeroDetailEquiFragment extends BaseFragment implements INetCallback {

	private static final int HERO_DETAIL_EQUI = 1;
	private static final String TAG = "HeroDetailEquiFragment";// 输出Log用
	private GridView gvHeroOutDoor;// 出门装备
	private GridView gvHeroKernelEqu;// 核心装备
	private GridView gvHeroForwardWind;
	private GridView gvHeroAganistWind;
	private ListViewForScrollView lvBest;
	private ListViewForScrollView lvBad;
	

	
	public static HeroDetailEquiFragment newInstance() {
		HeroDetailEquiFragment mHeroDetailEquiFragment = new HeroDetailEquiFragment();
		return mHeroDetailEquiFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base onCreateView runs first, then the base overload is given the strategy_equipment
		// layout; rootView, read right after, is inherited from BaseFragment.
		super.onCreateView(inflater, container, savedInstanceState);
		onCreateView(R.layout.strategy_equipment, inflater, container, savedInstanceState);// 这个方法在父类里面
		// Views are looked up here so the fields are set before a reply reaches onSuccess; the
		// handlers call setAdapter on these fields without null checks.
		initWidget();
		return rootView;
	}

	// 初始化控件
	private void initWidget() {
		// Each id below is one section of the reply; onSuccess decides which JSON part fills which
		// view.
		gvHeroOutDoor = (GridView) rootView.findViewById(R.id.gv_hero_dota);
		gvHeroKernelEqu = (GridView) rootView.findViewById(R.id.gv_hero_kernel);
		gvHeroForwardWind = (GridView) rootView.findViewById(R.id.gv_forward_wind);
		gvHeroAganistWind = (GridView) rootView.findViewById(R.id.gv_aganist_wind);
		lvBest = (ListViewForScrollView) rootView.findViewById(R.id.lv_best);
		lvBad = (ListViewForScrollView) rootView.findViewById(R.id.lv_bad);
	}

	private void initData() {
		// Example: with heroMainId 12 the query gains "&id=12&type=3"; type 3 is what this
		// fragment sends, while the skill and strategy fragments send 2 and 5.
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroDetail);
		String id = String.valueOf(HeroDetailActivity.heroMainId);
		url += "&id=" + id + "&type=" + 3;
		Log.i(TAG, "URL:" + url);
	
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onLoading(long count, long current) {

			}

			@Override
			public void onSuccess(String t) {
				Log.i(TAG, "Content:" + t);
				// The dialog is dismissed before parsing, so it closes even when parsing throws.
				netLodingProgressDialog.dismiss();
				try {
					// code == 200时为成功获取
					Dota mDota ;
					DotaJson dotaJson = GsonUtil.strToJson(t, DotaJson.class);
					// A null parse result or any code other than 200 falls to the toast; a 200
					// reply with null data changes nothing on screen.
					if (dotaJson != null && dotaJson.getCode() == 200) {
						try {
							mDota = dotaJson.getData();
							if (mDota != null) {
								// Sections map start to gvHeroOutDoor, core to gvHeroKernelEqu,
								// attr to gvHeroForwardWind and def to gvHeroAganistWind; a
								// missing section leaves its grid as it was.
								isDotaLoad(dotaJson.getData().getStart(), gvHeroOutDoor);
								isDotaLoad(dotaJson.getData().getCore(), gvHeroKernelEqu);
								isDotaLoad(dotaJson.getData().getAttr(), gvHeroForwardWind);
								isDotaLoad(dotaJson.getData().getDef(), gvHeroAganistWind);
								// The best and bad lists each get their own adapter instance over
								// their own list from the reply.
								DotaPartAdapter dotaPartAdapter = new DotaPartAdapter(
										getActivity(), dotaJson.getData().getBestlist());
								DotaPartAdapter dotaBadAdapter = new DotaPartAdapter(
										getActivity(), dotaJson.getData().getBadlist());
								lvBest.setAdapter(dotaPartAdapter);
								lvBad.setAdapter(dotaBadAdapter);
							}

						} catch (Exception e) {
						// An exception while binding is only printed, so views bound before the
						// failing step keep their new adapters and later ones keep their old ones.
						e.printStackTrace();
						}

						
						

					} else {
						// 请求不成功
						Toast.makeText(getActivity(), "获取出装失败",
								Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
				// Shown when the request starts; both onSuccess and onFailure in this callback
				// dismiss it.
				netLodingProgressDialog.show();
			}

			public void onFailure(Throwable t, String strMsg) {
				netLodingProgressDialog.dismiss();
			}
		});

	}
	/**
	 * @Description: 判断是否初始化出装的方法
	 * @param: 单项出装和出装的Gridview
	 * @return void
	 * 
	 */
	private void isDotaLoad(DotaAttr mStartDota, GridView mGVDota) {
		// 这里判断并不是很安全，如果这里出问题具体检查json解析数据。
		if (mStartDota != null) {
			// An adapter is set only when both the section and its item list are non-null;
			// otherwise the grid keeps any adapter it already had.
			List<StrategyStone> startDotaList = mStartDota.getData();
			if (startDotaList != null) {
				DotaGVAdapter dotaGVAdapter = new DotaGVAdapter(getActivity(),startDotaList);
				mGVDota.setAdapter(dotaGVAdapter);
			}
		}
	}

	@Override
	public void enterLoad() {
		// Builds the same URL as initData, e.g. "&id=12&type=3" for hero 12.
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroDetail);
		String id = String.valueOf(HeroDetailActivity.heroMainId);
		url += "&id=" + id + "&type=" + 3;
		// The callback is registered before the request is handed to the base class, so the reply
		// can reach this fragment's onSuccess.
		setiNetCallback(this);
		initLoadNetData(url);
	}

	

	/**
	 * Progress, both failure variants and the request-id success variant are empty, so a failed
	 * load shows no message here.
	 */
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
	public void onSuccess(String t) {

		// Same parsing and binding as initData's success handler, without touching the progress
		// dialog; the inner catch prints binding errors, the outer one parsing errors.
		try {
			Dota mDota ;
			DotaJson dotaJson = GsonUtil.strToJson(t, DotaJson.class);
			if (dotaJson != null && dotaJson.getCode() == 200) {
				try {
					mDota = dotaJson.getData();
					if (mDota != null) {
						isDotaLoad(dotaJson.getData().getStart(), gvHeroOutDoor);
						isDotaLoad(dotaJson.getData().getCore(), gvHeroKernelEqu);
						isDotaLoad(dotaJson.getData().getAttr(), gvHeroForwardWind);
						isDotaLoad(dotaJson.getData().getDef(), gvHeroAganistWind);
						DotaPartAdapter dotaPartAdapter = new DotaPartAdapter(
								getActivity(), dotaJson.getData().getBestlist());
						DotaPartAdapter dotaBadAdapter = new DotaPartAdapter(
								getActivity(), dotaJson.getData().getBadlist());
						lvBest.setAdapter(dotaPartAdapter);
						lvBad.setAdapter(dotaBadAdapter);
					}

				} catch (Exception e) {
				e.printStackTrace();
				}

				

			} else {
				// code != 200请求不成功
				Toast.makeText(getActivity(), "获取出装失败",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	@Override
	public void onNetStart() {
		
	}

	@Override
	public void onSuccess(String t, int currentRequestId) {
		
	}


}
