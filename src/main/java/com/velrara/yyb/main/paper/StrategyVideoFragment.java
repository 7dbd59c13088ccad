/*
 * Shows hero videos in a WebView under a row of four tab buttons, following the same pattern as
 * the news tab. Each button loads the URL at its own index in NetConfig.IYLVideo.recommandVideoUrl
 * and highlights itself, and the page opens on entry 0. Links tapped inside a page go to
 * VideoDetailActivity instead of being followed in place. naviChange reads the button array that
 * initNavi builds, so initNavi must run before naviChange is first called.
 */
package com.velrara.yyb.main.paper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.activity.VideoDetailActivity;
import com.velrara.yyb.net.NetConfig;

/**
 * 英雄视频
 * 
 */
@SuppressLint("NewApi")
public class StrategyVideoFragment extends BaseFragment {
	/** 浏览网页 */
	private WebView wvVideo;

	private Button btnNavs[];
	private Handler mHandler = new Handler();

	/**
	 * 实例化对象
	 */
	public static StrategyVideoFragment newInstance() {
		StrategyVideoFragment mStrategyVideoFragment = new StrategyVideoFragment();
		return mStrategyVideoFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Unlike the news tab, this passes container with attachToRoot false, so the root element
		// keeps its layout params and the fragment manager still does the attaching.
		rootView = inflater.inflate(R.layout.fragment_strategy_video, container, false);
		initNavi();
		webViewLoading();
		return rootView;
	}

	/**
	 * 获取webView
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void webViewLoading() {
		wvVideo = (WebView) rootView.findViewById(R.id.wv_video);
		wvVideo.setWebChromeClient(new WebChromeClient());
		wvVideo.getSettings().setJavaScriptEnabled(true);
		wvVideo.addJavascriptInterface(new NewsJavaScriptInterface(),
				"jsNewsInAndroid");
		// Returning true cancels the in-page navigation. The URL is passed to VideoDetailActivity
		// as the "URL" extra.
		wvVideo.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent startIntent = new Intent(getActivity(),
						VideoDetailActivity.class);
				startIntent.putExtra("URL", url);
				getActivity().startActivity(startIntent);
				return true;
			}

		});
		wvVideo.loadUrl(NetConfig.IYLVideo.recommandVideoUrl[0]);
	}

	/**
	 * 点击调转的事件
	 */
	final class NewsJavaScriptInterface {
		@JavascriptInterface
		public void newsAddBar(String order) {
			// Calls from page script arrive on a WebView background thread, so their work goes
			// through mHandler to the thread that created the fragment.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	/**
	 * 初始化Navi
	 */
	@SuppressWarnings("deprecation")
	private void initNavi() {
		// Reuses the btn_news ids from this fragment's own layout. With four ids,
		// recommandVideoUrl needs at least four entries; for example, the fourth button reads
		// index 3.
		final int[] navIds = new int[] { R.id.btn_news_1, R.id.btn_news_2,
				R.id.btn_news_3, R.id.btn_news_4 };
		btnNavs = new Button[navIds.length];
		for (int i = 0; i < navIds.length; i++) {
			final int urlIndex = i;
			btnNavs[i] = (Button) rootView.findViewById(navIds[i]);
			btnNavs[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String url = NetConfig.IYLVideo.recommandVideoUrl[urlIndex];
					wvVideo.loadUrl(url);
					naviChange(urlIndex);
				}
			});
		}
		naviChange(0);

	}

	/**
	 * 点击状态变动
	 * 
	 * @param position
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void naviChange(int position) {
		for (int i = 0; i < btnNavs.length; i++) {
			Button btnNav = btnNavs[i];
			if (position == i) {
				// setBackgroundResource exists on every API level, so this needs no version
				// branch, unlike the news tab's setBackground call.
				btnNav.setBackgroundResource(R.drawable.shape_news_button);
				btnNav.setTextColor(Color.WHITE);
			} else {
				// setBackgroundColor replaces the shape drawable left from an earlier selection,
				// so only the selected button keeps it.
				btnNav.setBackgroundColor(getActivity().getResources()
						.getColor(R.color.base_bar_title));
				btnNav.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * 第一次进入数据加载
	 */
	@Override
	public void enterLoad() {
	}
}
