/*
 * Base activity that shows a layout, creates the loading dialog and loading view, and runs GET
 * requests whose text reply goes to a registered INetCallback. A subclass calls onCreate(Bundle,
 * int) from its own onCreate, may register a callback with setiNetCallback, then calls one of the
 * initLoadNetData overloads. The loading view goes to its loading state when the request starts
 * and to its success state on a reply, and on failure it gets a retry handler that repeats the
 * same request. onResume and onPause report page start and end to MobclickAgent under the
 * subclass's simple class name.
 */
package com.velrara.yyb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrara.yyb.R;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.util.ILYLog;
import com.velrara.yyb.view.NetLodingProgressDialog;
import com.velrara.yyb.view.NetLodingView;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/** 
* @ClassName: BaseActivity 
* @Description: 基本activity
*/
public abstract class BaseActivity extends Activity {

	private static final String TAG = "BaseActivity";
	protected TextView  tvTitle;
	protected NetLodingProgressDialog  netLodingProgressDialog;
	protected NetLodingView netLodingView;
	/**
	 * Receives reply bodies; when it is still null at reply time, the body is only logged, but the
	 * loading view is still marked as successful.
	 */
	protected INetCallback iNetCallback;
 
	protected abstract void initWidget();
	
	/**
	 * Must run before any request, because it creates netLodingView, which every request callback
	 * uses.
	 */
	protected void onCreate(Bundle savedInstanceState,int resId) {
		super.onCreate(savedInstanceState);
		setContentView(resId);
		netLodingProgressDialog = NetLodingProgressDialog.createDialog(this);
		netLodingView = new NetLodingView(this);
	}
    /***
      *@Title:setPageTitle
      *@Description:TODO(设置界面标题)
      *@param titile
     */
    protected void setPageTitle(String titile){
    	tvTitle = (TextView) findViewById(R.id.tv_title);
    	if(tvTitle!=null){
    		tvTitle.setText(titile);
    	}
    }
	/***
	 * @Title:initLoadNetData
	 * @Description:TODO(加载网络数据)
	 * @param url
	 */
	protected void initLoadNetData(final String url) {
		// The id -1 marks an unnumbered request, so its reply goes to the one-argument onSuccess.
		loadNetData(url, -1);
	}

	/***
	 * @Title:initLoadNetData
	 * @Description:TODO(加载网络数据)
	 * @param url
	 */
	protected void initLoadNetData(final String url, final int currentRequestId) {
		loadNetData(url, currentRequestId);

	}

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
					// Any other id is handed back with the body, so one callback can tell replies
					// apart: a request started with id 2 ends in onSuccess(body, 2).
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
				// Retry goes back through initLoadNetData with the same url and id, so a retried
				// reply reaches the callback in the same way as the first one would have.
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
	protected void onResume() {
		super.onResume();
		//页面及事件统计测试
		MobclickAgent.onPageStart(getClass().getSimpleName()); 
		MobclickAgent.onResume(this);  
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//页面及事件统计测试
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);  
	}
	public void setiNetCallback(INetCallback iNetCallback) {
		this.iNetCallback = iNetCallback;
	}
}
