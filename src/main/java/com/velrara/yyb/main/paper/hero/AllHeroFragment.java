/*
 * Shows every hero in a grid with three drop-down filters: hero type, position and a server-side
 * sort order. onCreateView registers the fragment as its own network callback and asks
 * BaseFragment to load the hero endpoint. The reply reaches onSuccess(String), which builds the
 * filter tabs from the type, position and sort lists and then fills the grid. The type and
 * position filters work locally on the shared heroList field. Picking a sort posts a new search
 * and replaces heroList with the reply, so later local filters run over the sorted list.
 */
package com.velrara.yyb.main.paper.hero;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.activity.HeroDetailActivity;
import com.velrara.yyb.deadapter.AllHeroAdapter;
import com.velrara.yyb.entity.HeroAll;
import com.velrara.yyb.entity.HeroAllJson;
import com.velrara.yyb.entity.HeroType;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.util.ListUtil;
import com.velrara.yyb.view.search.ExpandTabView;
import com.velrara.yyb.view.search.SortView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.core.Arrays;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 看板页:全部英雄
 */
public class AllHeroFragment extends BaseFragment implements INetCallback {

	private static final String TAG = "AllHeroFragment";
	/** 全部英雄列表 */
	private List<HeroAll> heroList;
	private GridView gvAllHero;
	// 动态按钮事件
	private ExpandTabView mExpandTabView;
	/**
	 * Adapter now set on gvAllHero; the click listeners read items from this field, so every path
	 * that sets a grid adapter assigns it here first.
	 */
	private AllHeroAdapter ahAdapter;

	public static AllHeroFragment newInstance() {
		AllHeroFragment mAllHeroFragment = new AllHeroFragment();
		return mAllHeroFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		onCreateView(R.layout.fragment_all_hero, inflater, container, savedInstanceState);

		mExpandTabView = (ExpandTabView) rootView.findViewById(R.id.etv_expandtab_view);
		gvAllHero = (GridView) rootView.findViewById(R.id.gv_all_hero);

		// 使用自己的网络请求逻辑
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.hero);
		// 设置回调
		this.setiNetCallback(this);
		// 加载网络请求
		initLoadNetData(url);

		return rootView;
	}

	private void allHero() {
	}

	/**
	 * 排序
	 * 
	 * @param typeList
	 */
	private void searchSortHero(List<HeroType> typeList, List<HeroType> posList, final List<HeroType> sortList) {
		// Titles, views and the setTitle indexes must stay in the same order, since ExpandTabView
		// pairs tab i with view i.
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("类型");
		mTextArray.add("位置");
		mTextArray.add("排序");

		ArrayList<View> mViewArray = new ArrayList<View>();
		// The sort listener uses a SortView position as an index into sortList, so sortTypes must
		// keep sortList's order.
		String[] allTypes = ListUtil.heroSearch(typeList);
		String[] allLocations = ListUtil.heroSearch(posList);
		String[] sortTypes = ListUtil.heroSearch(sortList);
		// Arrays here is the afinal library's class, not java.util.Arrays.
		SortView svAllTypes = new SortView(getActivity(), Arrays.asList(allTypes));
		SortView svAllLocations = new SortView(getActivity(), Arrays.asList(allLocations));
		SortView svSortTypes = new SortView(getActivity(), Arrays.asList(sortTypes));
		mViewArray.add(svAllTypes);
		mViewArray.add(svAllLocations);
		mViewArray.add(svSortTypes);

		mExpandTabView.setValue(mTextArray, mViewArray);
		mExpandTabView.setTitle("类型", 0);
		mExpandTabView.setTitle("位置", 1);
		mExpandTabView.setTitle("排序", 2);

		/** 搜索类型 */
		svAllTypes.setOnSelectListener(new SortView.OnSelectListener() {
			@Override
			public void getValue(String position, String showText) {
				// Reads heroList at selection time, not when the listener is built, so it always
				// filters the latest loaded or sorted list.
				List<HeroAll> heroAllList = heroList;
				List<HeroAll> searchHeroList = new ArrayList<HeroAll>();

				// "全部" restores the full list itself rather than a filtered copy.
				if (showText.equals("全部")) {
					searchHeroList = heroList;
				} else if (heroAllList != null && heroList.size() != 0) {
					for (int i = 0; i < heroAllList.size(); i++) {
						HeroAll singleHero = heroAllList.get(i);
						// Keeps a hero if any of its type labels equals the chosen text; a hero
						// typed ["法师","辅助"] matches "法师" but not "坦克".
						String[] singleType = singleHero.getType();
						if (singleType != null && singleType.length != 0) {
							for (String string : singleType) {
								if (string != null && string.equals(showText)) {
									searchHeroList.add(singleHero);
								}
							}
						}
					}
				}
				ahAdapter = new AllHeroAdapter(getActivity(), searchHeroList);
				gvAllHero.setAdapter(ahAdapter);
				// Closes the open drop-down panel after the grid is refreshed.
				mExpandTabView.onPressBack();

			}
		});

		/** 搜索位置 */
		svAllLocations.setOnSelectListener(new SortView.OnSelectListener() {
			@Override
			public void getValue(String position, String showText) {
				List<HeroAll> heroAllList = heroList;
				List<HeroAll> searchHeroList = new ArrayList<HeroAll>();

				if (showText.equals("全部")) {
					searchHeroList = heroList;
				} else if (heroAllList != null && heroList.size() != 0) {
					for (int i = 0; i < heroAllList.size(); i++) {
						HeroAll singleHero = heroAllList.get(i);
						// Same matching as the type filter, but against the hero's position
						// labels.
						String[] singlePos = singleHero.getPos();
						if (singlePos != null && singlePos.length != 0) {
							for (String string : singlePos) {
								if (string != null && string.equals(showText)) {
									searchHeroList.add(singleHero);
								}
							}
						}
					}
				}
				ahAdapter = new AllHeroAdapter(getActivity(), searchHeroList);
				gvAllHero.setAdapter(ahAdapter);
				mExpandTabView.onPressBack();
			}
		});

		/** 搜索排序 */
		svSortTypes.setOnSelectListener(new SortView.OnSelectListener() {
			@Override
			public void getValue(String position, String showText) {
				// position is parsed as an index into sortList; a non-numeric or out-of-range
				// value throws here, outside any try block.
				HeroType heroType = sortList.get(Integer.valueOf(position));

				// Asks the server for a sorted list, sending search=2 and the chosen HeroType's
				// key as the sort value.
				String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroSearch);
				AjaxParams ajaxParams = new AjaxParams();
				ajaxParams.put("search", "2");
				ajaxParams.put("sort", heroType.getKey());

				FinalHttp fh = new FinalHttp();
				fh.post(url, ajaxParams, new AjaxCallBack<String>() {
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(String t) {
						try {
							HeroAllJson heroAllJson = GsonUtil.strToJson(t, HeroAllJson.class);
							if (heroAllJson != null && heroAllJson.getCode() == 200) {
								// Replacing heroList makes later type and position filters work on
								// the sorted result.
								heroList = heroAllJson.getData().getHeroList();

								ahAdapter = new AllHeroAdapter(getActivity(), heroList);
								gvAllHero.setAdapter(ahAdapter);

								// The panel closes only on a 200 reply; on failure or a bad reply
								// it stays open.
								mExpandTabView.onPressBack();

								// The listener is set again here although the initial load already
								// set an equivalent one.
								gvAllHero.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

										Intent startAct = new Intent(getActivity(), HeroDetailActivity.class);
										Object heroOb = ahAdapter.getItem(position);
										if (heroOb instanceof HeroAll) {
											HeroAll hero = (HeroAll) heroOb;
											int heroId = hero.getId();
											startAct.putExtra("heroName", hero.getFirstName());
											startAct.putExtra("heroId", heroId);
											getActivity().startActivity(startAct);
										}

									}
								});

							} else {
								Toast.makeText(getActivity(), "搜索英雄列表失败", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Network failures of the sort request are ignored without any message.
					public void onFailure(Throwable t, String strMsg) {
					}

				});
			}
		});

	}

	@Override
	public void onNetStart() {
	}

	@Override
	public void enterLoad() {
	}

	@Override
	public void onLoading(long count, long current) {
	}

	@Override
	public void onSuccess(String t, int currentRequestId) {
	}

	/**
	 * Handles the initial load started in onCreateView.
	 */
	@Override
	public void onSuccess(String t) {
		try {
			HeroAllJson heroAllJson = GsonUtil.strToJson(t, HeroAllJson.class);
			if (heroAllJson != null && heroAllJson.getCode() == 200) {
				List<HeroType> posList = heroAllJson.getData().getPos();
				List<HeroType> heroTypeList = heroAllJson.getData().getType();
				// Final so the sort listener can capture it.
				final List<HeroType> sortList = heroAllJson.getData().getSort();
				// 排序
				searchSortHero(heroTypeList, posList, sortList);
				// 获取英雄列表
				heroList = heroAllJson.getData().getHeroList();
				ahAdapter = new AllHeroAdapter(getActivity(), heroList);
				gvAllHero.setAdapter(ahAdapter);

				gvAllHero.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

						Intent startAct = new Intent(getActivity(), HeroDetailActivity.class);
						Object heroOb = ahAdapter.getItem(position);
						if (heroOb instanceof HeroAll) {
							HeroAll hero = (HeroAll) heroOb;
							int heroId = hero.getId();
							startAct.putExtra("heroName", hero.getFirstName());
							startAct.putExtra("heroId", heroId);
							getActivity().startActivity(startAct);
						}

					}
				});
			} else {
				// Any code other than 200, or a null parse result, shows this toast.
				Toast.makeText(getActivity(), "获取全部英雄列表失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Exceptions, for example from a reply without data, are only logged; the grid stays
			// empty.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
