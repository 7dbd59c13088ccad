/*
 * Fragment base class with the same GET-and-callback flow as BaseActivity, except that its loading
 * view is built on the inflated root view. A subclass first calls onCreateView(int,
 * LayoutInflater, ViewGroup, Bundle), which sets rootView and netLodingView, then registers an
 * INetCallback and calls initLoadNetData. enterLoad is the hook that HeroDetailActivity calls each
 * time a fragment's page is selected. onResume and onPause report page start and end to
 * MobclickAgent by simple class name.
 */
package com.velrara.yyb.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.util.ILYLog;
import com.velrara.yyb.view.NetLodingProgressDialog;
import com.velrara.yyb.view.NetLodingView;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public abstract class BaseFragment extends Fragment {
	private static final String TAG = "BaseFragment";
	protected View rootView;
	protected NetLodingProgressDialog netLodingProgressDialog;
	protected NetLodingView netLodingView;
	protected INetCallback iNetCallback;
	protected ProgressDialog netDialog;

	protected void onCreateView(int resId, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the subclass has to return rootView from its own onCreateView
		// for it to appear; the container only supplies layout parameters.
		rootView = inflater.inflate(resId, container, false);
		netLodingView = new NetLodingView(getActivity(), rootView);
	}

	protected void initLoadNetData(final String url) {
		loadNetData(url, -1);
	}

	protected void initLoadNetData(final String url, final int currentRequestId) {
		loadNetData(url, currentRequestId);
	}

	public abstract void enterLoad();
	
	private void loadNetData(final String url, final int currentRequestId) {
		ILYLog.i(TAG, "URL:" + url);
		FinalHttp fh = new FinalHttp();
		// 10秒超时
		fh.configTimeout(10000);
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {

			}

			@Override
			public void onSuccess(String t) {
				ILYLog.i(TAG, "content:" + t);
				netLodingView.lodingSuccess();
				if (iNetCallback != null) {
					// -1 routes the body to the one-argument onSuccess; any other id is passed
					// along with the body.
					if (currentRequestId != -1) {
						iNetCallback.onSuccess(t, currentRequestId);
					} else {
						iNetCallback.onSuccess(t);
					}
				}
			}

			@Override
			public void onStart() {
				netLodingView.loding();
			}

			public void onFailure(Throwable t, String strMsg) {
				// The retry handler reissues the same url and id through initLoadNetData.
				netLodingView.reloding(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						initLoadNetData(url, currentRequestId);
					}
				});
			};

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				netLodingView.reloding(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						initLoadNetData(url, currentRequestId);
					}
				});
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// 页面及事件统计测试
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		// 页面及事件统计测试
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
	
	public void setiNetCallback(INetCallback iNetCallback) {
		this.iNetCallback = iNetCallback;
	}
}
