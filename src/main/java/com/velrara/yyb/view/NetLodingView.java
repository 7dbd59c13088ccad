/*
 * Switches a screen's loading area between three states: the loading indicator (loding), a
 * tap-to-retry panel (reloding), and everything hidden once data has arrived (lodingSuccess). The
 * three layouts are found by id in an activity or an inflated view when the object is built, and
 * each state method then only changes their visibility.
 */
package com.velrara.yyb.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velrara.yyb.R;

public class NetLodingView {
	private Activity act;
	private Context cxt;
	
	private LinearLayout llNetLoading;
	private LinearLayout llPauseLoading;
	private RelativeLayout rlRootLayout;
	
	/**
	 * Keeps only the context and leaves the three layouts null, so the state methods need one of
	 * the other constructors.
	 */
	public NetLodingView(Context cxt){
		this.cxt=cxt;
	}
	
	public NetLodingView(Activity act){
		this.act=act;
		this.llNetLoading=(LinearLayout) act.findViewById(R.id.ll_net_loding);
		this.llPauseLoading=(LinearLayout) act.findViewById(R.id.ll_pause_net_loding);
		this.rlRootLayout = (RelativeLayout) act.findViewById(R.id.rl_main_loading);
	}
	
	public NetLodingView(Context cxt,View view){
		this.cxt=cxt;
		this.llNetLoading=(LinearLayout) view.findViewById(R.id.ll_net_loding);
		this.llPauseLoading=(LinearLayout) view.findViewById(R.id.ll_pause_net_loding);
		this.rlRootLayout = (RelativeLayout) view.findViewById(R.id.rl_main_loading);
	}
	
	/**
	 * Does not touch rlRootLayout, so once lodingSuccess has hidden it, the loading indicator
	 * stays hidden inside it.
	 */
	public void loding(){
		llNetLoading.setVisibility(View.VISIBLE);
		llPauseLoading.setVisibility(View.GONE);
	}
	/**
	 * 获取数据失败时点击，设置可点击的状态
	 * @param clickListener
	 */
	public void reloding(View.OnClickListener clickListener){
		llNetLoading.setVisibility(View.GONE);
		llPauseLoading.setVisibility(View.VISIBLE);
		// The listener stays on the panel after later state changes, which only hide the panel.
		llPauseLoading.setOnClickListener(clickListener);
	}
	
	
	/**
	 * 加载成功界面
	 */
	public void lodingSuccess(){
		llNetLoading.setVisibility(View.GONE);
		llPauseLoading.setVisibility(View.GONE);
		rlRootLayout.setVisibility(View.GONE);
	}
	
}
