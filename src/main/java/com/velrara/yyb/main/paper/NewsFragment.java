/*
 * Shows recommended news pages in a WebView under a row of three tab buttons. initNavi wires each
 * button to load the URL at its own index in NetConfig.IYLNews.recommandNewses and to highlight
 * itself. webViewLoading then sets up the WebView and opens entry 0, so that array needs at least
 * three entries. Links tapped inside a page are not followed in place but handed to
 * NewsDetailActivity. naviChange reads the button array that initNavi builds, so initNavi must run
 * before any call to naviChange.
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
import com.velrara.yyb.activity.NewsDetailActivity;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.ILYLog;

/**
 * 新闻说明界面
 * 
 * 
 */
@SuppressLint("NewApi")
public class NewsFragment extends BaseFragment {

	/** 浏览网页 */
	private WebView wvNews;

	private Button btnNavs[];
	/**
	 * Created along with the fragment, so it posts to the Looper of the thread that constructed
	 * it. It carries JavaScript bridge calls back to that thread.
	 */
	private Handler mHandler = new Handler();

	/**
	 * 实例化对象
	 */
	public static NewsFragment newInstance() {
		NewsFragment mNewsFragment = new NewsFragment();
		return mNewsFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflating with a null root drops the layout params declared on the layout's root
		// element.
		rootView = inflater.inflate(R.layout.fragment_news, null);
		// initNavi runs first, but its click handlers only read wvNews on a later tap, by which
		// time webViewLoading below has set it.
		initNavi();
		webViewLoading();
		return rootView;
	}

	/**
	 * 获取webView
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void webViewLoading() {
		wvNews = (WebView) rootView.findViewById(R.id.wv_news);
		wvNews.setWebChromeClient(new WebChromeClient());
		wvNews.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach this object as jsNewsInAndroid. Only methods marked
		// @JavascriptInterface are callable from the page, which holds from API 17 on; below that
		// scripts could reach any method through reflection, so the object is not exposed there.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wvNews.addJavascriptInterface(new NewsJavaScriptInterface(),
					"jsNewsInAndroid");
		}
		// Returning true from shouldOverrideUrlLoading cancels the navigation in this WebView. The
		// tapped URL is passed as the "URL" extra so that NewsDetailActivity opens it, and the tab
		// page stays where it was.
		wvNews.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent startIntent = new Intent(getActivity(),
						NewsDetailActivity.class);
				startIntent.putExtra("URL", url);
				getActivity().startActivity(startIntent);
				return true;
			}

		});
		ILYLog.i("NewsFragement", "URL:" + NetConfig.IYLNews.recommandNewses[0]);
		// Entry 0 matches the highlight that initNavi already gave the first button.
		wvNews.loadUrl(NetConfig.IYLNews.recommandNewses[0]);

	}

	/**
	 * 点击调转的事件
	 */
	final class NewsJavaScriptInterface {
		/**
		 * Page script calls this as jsNewsInAndroid.newsAddBar(order). The call arrives on a
		 * WebView background thread, so its work is posted to mHandler to run on the fragment's
		 * thread.
		 */
		@JavascriptInterface
		public void newsAddBar(String order) {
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
		final int[] navIds = new int[] { R.id.btn_news_1, R.id.btn_news_2,
				R.id.btn_news_3 };
		btnNavs = new Button[navIds.length];
		for (int i = 0; i < navIds.length; i++) {
			// The listener captures a final copy of i. For the second button urlIndex is 1, so a
			// tap loads recommandNewses[1] and highlights button 1.
			final int urlIndex = i;
			btnNavs[i] = (Button) rootView.findViewById(navIds[i]);
			btnNavs[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					wvNews.loadUrl(NetConfig.IYLNews.recommandNewses[urlIndex]);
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
		// Visits every button so that exactly one ends up highlighted. The one at position gets
		// the shape drawable and white text; the rest get the bar colour and black text.
		for (int i = 0; i < btnNavs.length; i++) {
			Button btnNav = btnNavs[i];
			if (position == i) {
				// API 16 及以上使用 setBackground，更低版本使用 setBackgroundDrawable
				if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					btnNav.setBackground(getActivity().getResources()
							.getDrawable(R.drawable.shape_news_button));
				} else {
					btnNav.setBackgroundDrawable(getActivity().getResources()
							.getDrawable(R.drawable.shape_news_button));
				}
				btnNav.setTextColor(Color.WHITE);
			} else {
				// setBackgroundColor replaces any shape drawable left over from an earlier
				// selection.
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
