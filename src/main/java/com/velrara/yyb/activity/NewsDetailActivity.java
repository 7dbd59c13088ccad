/*
 * Displays a news article by loading the URL from the "URL" intent extra into a WebView with
 * JavaScript enabled and a default chrome client. A missing or empty URL leaves the page blank.
 * The title bar is then set up with a back arrow.
 */
package com.velrara.yyb.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velrara.yyb.R;
import com.velrara.yyb.view.BarControlView;
import com.velrara.yyb.view.BarControlView.EnumBannerView;

/**
 * 这是一个网页加载资讯详情的Activity
 */
public class NewsDetailActivity extends BaseActivity {
	private WebView webViewNewsDetail;  //展示资讯内容

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_fragment_news_detail);
		this.webViewNewsDetail = (WebView)this.findViewById(R.id.wv_news);
		// A WebChromeClient is installed so the page can use browser UI features such as dialogs
		// and progress events.
		this.webViewNewsDetail.setWebChromeClient(new WebChromeClient());
		this.webViewNewsDetail.getSettings().setJavaScriptEnabled(true);
		String url = this.getIntent().getStringExtra("URL");
		if(url!=null&&!"".equals(url)){
			this.webViewNewsDetail.loadUrl(url);
		}
		this.initBar();
	}
	/**
	 * 初始化bar
	 */
	private void initBar(){
		BarControlView bcViewBar=new BarControlView(this,EnumBannerView.IT);
		bcViewBar.setTitle("资讯详情");
		bcViewBar.setIvBarBack(R.drawable.larrow);
		// The banner click listener is empty; back navigation is wired separately by back(this).
		bcViewBar.initBannerView(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		bcViewBar.back(this);
	}
	@Override
	protected void initWidget() {
		
	}
	
}
