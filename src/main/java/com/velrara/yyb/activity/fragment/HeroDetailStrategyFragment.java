/*
 * Lists strategy articles for a hero and opens one on tap. enterLoad asks for heroDetail with type
 * 5 through the base class and then attaches the item listener, and onSuccess(String) parses the
 * reply into strategyList and binds it to lvHeroStrategy. A tap looks up strategyList at the
 * tapped position and starts HeroStrategyDetailActivity with that entry's id under the
 * "strategyId" extra. initStrategyData sends the same request with FinalHttp directly and drives
 * the inherited progress dialog.
 */
package com.velrara.yyb.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.activity.HeroDetailActivity;
import com.velrara.yyb.activity.HeroStrategyDetailActivity;
import com.velrara.yyb.deadapter.HeroSingleStrategyAdapter;
import com.velrara.yyb.entity.Strategy;
import com.velrara.yyb.entity.StrategyJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 英雄攻略Fragment
 * @TODO 初始化控件，获取数据等方法
 *
 */
public class HeroDetailStrategyFragment extends BaseFragment implements INetCallback{
	
	
	private static final String TAG = "HeroDetailStrategyFragment";//输出Log用
	private ListView lvHeroStrategy;//英雄具体攻略列表
	/**
	 * Read by both the adapter binding and the click listener; stays null until a reply with code
	 * 200 is parsed.
	 */
	private List<Strategy> strategyList;
	
	public static HeroDetailStrategyFragment newInstance() {
		HeroDetailStrategyFragment mHeroDetailStrategyFragment = new HeroDetailStrategyFragment();
		return mHeroDetailStrategyFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		// The base overload is given the strategy layout; rootView, searched right after, is
		// inherited from BaseFragment.
		onCreateView(R.layout.fragment_hero_detail_strategy, inflater, container, savedInstanceState);//这个方法在父类里面
		lvHeroStrategy = (ListView) rootView.findViewById(R.id.lv_list);
				
		return rootView;	
	}
	
	private void initStrategyData() {
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroDetail);
		String id = String.valueOf(HeroDetailActivity.heroMainId);
		// Example: heroMainId 3 gives "&id=3&type=5" appended to the heroDetail URL.
		url += "&id="+id+"&type="+5;
		Log.i(TAG, "Strategy Url : " + url);
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<String>() {
		    @Override
		    public void onLoading(long count, long current) {
		       
		       
		    }


		    @Override
		    public void onSuccess(String t) {
		        Log.i(TAG, "Content:" + t);
		        // Dismissed before parsing, so the dialog closes even when parsing throws.
		        netLodingProgressDialog.dismiss();
		        try {
					//code == 200时为成功获取
		        	StrategyJson strategyJson = GsonUtil.strToJson(t, StrategyJson.class);
					// A null parse result or a code other than 200 shows the toast instead of
					// changing the list.
					if (strategyJson != null && strategyJson.getCode() == 200) {
						strategyList = strategyJson.getData();
						HeroSingleStrategyAdapter hssAdapter = new HeroSingleStrategyAdapter(getActivity(), strategyList);
						lvHeroStrategy.setAdapter(hssAdapter);
						
					} else {
						//请求不成功
						Toast.makeText(getActivity(), "获取攻略失败", Toast.LENGTH_SHORT).show();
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
	
	private void doListView(){
		lvHeroStrategy.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent startIntent = new Intent(getActivity(), HeroStrategyDetailActivity.class);
				// position indexes strategyList directly, so the adapter must list the entries in
				// the same order; only the entry's id is passed to the detail activity.
				startIntent.putExtra("strategyId", strategyList.get(position).getId());
				getActivity().startActivity(startIntent);
			}
		});
	}

	@Override
	public void enterLoad() {
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroDetail);
		String id = String.valueOf(HeroDetailActivity.heroMainId);
		url += "&id="+id+"&type="+5;
		// The callback is registered before the request is handed to the base class, so the reply
		// can reach this fragment's onSuccess.
		setiNetCallback(this);
		initLoadNetData(url);
		// The listener is set right after the request is handed off; it reads strategyList only
		// when tapped, so it does not need the reply first.
		doListView();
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
	       try {
				//code == 200时为成功获取
	        	StrategyJson strategyJson = GsonUtil.strToJson(t, StrategyJson.class);
				if (strategyJson != null && strategyJson.getCode() == 200) {
					// Same parsing and binding as initStrategyData's success handler, without
					// touching the progress dialog; each call replaces strategyList and sets a new
					// adapter.
					strategyList = strategyJson.getData();
					HeroSingleStrategyAdapter hssAdapter = new HeroSingleStrategyAdapter(getActivity(), strategyList);
					lvHeroStrategy.setAdapter(hssAdapter);
					
				} else {
					//请求不成功
					Toast.makeText(getActivity(), "获取攻略失败", Toast.LENGTH_SHORT).show();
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
