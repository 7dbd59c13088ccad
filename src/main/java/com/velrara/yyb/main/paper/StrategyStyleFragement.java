/*
 * Lists hero strategy guides fetched from the server and opens the detail screen for a tapped
 * guide. onCreateView registers the fragment as BaseFragment's network callback and starts the
 * request for NetConfig.ILYAPI.strategy. The response reaches onSuccess(String), which parses it
 * into StrategyJson. On code 200 it stores the data in strategyList and binds it to the ListView;
 * on any other code it shows a toast. strategyList is the state shared between that callback and
 * the item-click listener, which reads a guide's id from it by position.
 */
package com.velrara.yyb.main.paper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.activity.HeroStrategyDetailActivity;
import com.velrara.yyb.deadapter.HeroStrategyAdapter;
import com.velrara.yyb.entity.Strategy;
import com.velrara.yyb.entity.StrategyJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 英雄攻略
 *
 */
@SuppressLint("NewApi")
public class StrategyStyleFragement extends BaseFragment implements
		INetCallback {
	private ListView lvStrategyStyleList;
	private List<Strategy> strategyList;

	public static StrategyStyleFragement newInstance() {
		StrategyStyleFragement mStrategyStyleFragement = new StrategyStyleFragement();
		return mStrategyStyleFragement;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView is read in the following statements, so the code relies on this BaseFragment
		// overload to inflate fragment_strategy_style into it.
		onCreateView(R.layout.fragment_strategy_style, inflater, container,
				savedInstanceState);
		
		// *****************************
		// 列表显示
		// *****************************
		lvStrategyStyleList = (ListView) rootView
				.findViewById(R.id.lv_hero_strategy_list);
		
		// *******************************
		//	新的自定义加载数据
		// *******************************
		setiNetCallback(this);
		// setiNetCallback(this) comes before initLoadNetData so that the response is delivered to
		// this fragment's onSuccess.
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.strategy);
		initLoadNetData(url);
		
		// Rows exist only after onSuccess has set an adapter, so any click happens after
		// strategyList has been filled.
		lvStrategyStyleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				Intent startIntent = new Intent(getActivity(),
						HeroStrategyDetailActivity.class);
				// position indexes strategyList directly because that same list backs the adapter.
				// The guide's id travels as the "strategyId" extra.
				String strategyId = strategyList.get(position).getId();
				startIntent.putExtra("strategyId", strategyId);
				getActivity().startActivity(startIntent);
			}
		});

		return rootView;
	}

	/**
	 * 初始化英雄攻略数据
	 */
	private void initStrategyData() {
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.strategy);
		FinalHttp fh = new FinalHttp();
		// afinal's FinalHttp takes the timeout in milliseconds, so 10000 means ten seconds.
		fh.configTimeout(10000) ;
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				// The loading view is switched to its success state before parsing, so it reports
				// success even when the code is not 200 or parsing throws.
				netLodingView.lodingSuccess();
				try {
					// 转换Json数据
					StrategyJson strategyJson = GsonUtil
							.strToJson(t, StrategyJson.class);
					if (strategyJson != null && strategyJson.getCode() == 200) {
						strategyList = strategyJson.getData();
						HeroStrategyAdapter hsAdapter = new HeroStrategyAdapter(
								getActivity(), strategyList);
						lvStrategyStyleList.setAdapter(hsAdapter);

					} else {
						Toast.makeText(getActivity(), "获取攻略失败", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onStart() {
				netLodingView.loding();
			}

			public void onFailure(Throwable t, String strMsg) {
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * 英雄攻略的假数据
	 */
	private void heroStrategyData() {
		// Four default-constructed Strategy objects give the adapter four rows. The click listener
		// below opens the detail screen without a strategyId extra.
		Strategy s1 = new Strategy();
		Strategy s2 = new Strategy();
		Strategy s3 = new Strategy();
		Strategy s4 = new Strategy();

		List<Strategy> strategyList = new ArrayList<Strategy>();
		strategyList.add(s1);
		strategyList.add(s2);
		strategyList.add(s3);
		strategyList.add(s4);

		HeroStrategyAdapter hsAdapter = new HeroStrategyAdapter(getActivity(),
				strategyList);
		lvStrategyStyleList.setAdapter(hsAdapter);

		lvStrategyStyleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent startIntent = new Intent(getActivity(),
						HeroStrategyDetailActivity.class);
				getActivity().startActivity(startIntent);

			}
		});

	}

	/**
	 * 第一次进入数据加载
	 */
	@Override
	public void enterLoad() {
	}

	@Override
	public void onLoading(long count, long current) {
		
	}

	@Override
	public void onSuccess(String t, int currentRequestId) {
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}

	@Override
	public void onSuccess(String t) {
		try {
			// 转换Json数据
			StrategyJson strategyJson = GsonUtil.strToJson(t, StrategyJson.class);
			// A null parse result takes the same branch as any code other than 200: a short toast
			// appears and the list keeps its previous contents.
			if (strategyJson != null && strategyJson.getCode() == 200) {
				// A successful load replaces the whole list and builds a new adapter, so repeated
				// loads show only the latest response.
				strategyList = strategyJson.getData();
				HeroStrategyAdapter hsAdapter = new HeroStrategyAdapter(
						getActivity(), strategyList);
				lvStrategyStyleList.setAdapter(hsAdapter);

			} else {
				Toast.makeText(getActivity(), "获取攻略失败", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			// An exception thrown while parsing or binding is only printed. Unlike a bad code, it
			// shows no toast.
			e.printStackTrace();
		}
		
	}

	@Override
	public void onNetStart() {
		
	}
}
