/*
 * Shows the week's free heroes in a list, with an advert carousel as its header row. onCreateView
 * adds the carousel header and asks BaseFragment to load the free-hero endpoint with the fragment
 * as callback. onSuccess(String) fills the list and passes the advert list to heroAdv. heroAdv
 * builds one page and one dot per advert, keeps the dots in step with the selected page and
 * schedules an AdTimerTask on the shared timer. The task advances the shared adImg counter and
 * sends the index through adViewpagerHandler, which turns the pager. onDestroyView cancels the
 * task and onDestroy cancels the timer.
 */
package com.velrara.yyb.main.paper.hero;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.activity.HeroDetailActivity;
import com.velrara.yyb.deadapter.FreeHeroAdapter;
import com.velrara.yyb.entity.Hero;
import com.velrara.yyb.entity.HeroAd;
import com.velrara.yyb.entity.HeroJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.util.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 英雄页:每周免费
 */
public class FreeHeroFragment extends BaseFragment implements INetCallback {
	/** 广告首页轮播 */
	private ViewPager vpHeroAdv;
	private LinearLayout llPoint;
	private ListView lvHero;
	// 广告轮播点
	private List<ImageView> ivPointList = new ArrayList<ImageView>();

	private ImageViewUtil mImageViewUtil;

	/** 最多广告图 */
	private static final int HERO_ADV_MAX = 4;

	public static FreeHeroFragment newInstance() {
		FreeHeroFragment mFreeHeroFragment = new FreeHeroFragment();
		return mFreeHeroFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		onCreateView(R.layout.fragment_free_hero, inflater, container, savedInstanceState);

		// Inflates the advert header, whose ViewPager and dot row stay referenced in fields for
		// heroAdv.
		View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.free_hero_ad, null);
		llPoint = (LinearLayout) convertView.findViewById(R.id.ll_point);
		vpHeroAdv = (ViewPager) convertView.findViewById(R.id.vp_hero_adv);
		lvHero = (ListView) rootView.findViewById(R.id.lv_hero);
		// The header is added before any adapter is set, which ListView required on older platform
		// versions; it also shifts every hero row down by one position.
		lvHero.addHeaderView(convertView);

		mImageViewUtil = new ImageViewUtil(getActivity());

		// 使用自己的网络请求逻辑
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroFree);
		// 设置回调
		this.setiNetCallback(this);
		// 加载网络请求
		initLoadNetData(url);

		return rootView;
	}

	/**
	 * 加载每周免费英雄列表
	 */
	private void loadFreeHero() {
		// Fetches the same endpoint directly with FinalHttp, showing netLodingProgressDialog from
		// onStart until success or failure, then does the same list and advert setup as
		// onSuccess(String).
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroFree);

		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onStart() {
				netLodingProgressDialog.show();
			}

			@Override
			public void onSuccess(String t) {
				// Dismissed first so the dialog closes even when parsing or heroAdv throws.
				netLodingProgressDialog.dismiss();
				try {
					HeroJson heroJson = GsonUtil.strToJson(t, HeroJson.class);
					if (heroJson != null && heroJson.getCode() == 200) {
						final List<Hero> heroList = heroJson.getData().getHeroList();
						FreeHeroAdapter fhAdapter = new FreeHeroAdapter(getActivity(), heroList);
						lvHero.setAdapter(fhAdapter);
						lvHero.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

								// 列表首项为广告头部，点它不打开详情
								if (position < 1) {
									return;
								}
								Intent startAct = new Intent(getActivity(), HeroDetailActivity.class);
								Hero hero = heroList.get(position - 1);
								int heroId = hero.getId();
								startAct.putExtra("heroName", hero.getFirstName());
								startAct.putExtra("heroId", heroId);
								getActivity().startActivity(startAct);
							}
						});
						// 获取广告列表
						List<HeroAd> adList = heroJson.getData().getAdList();
						heroAdv(adList);
					} else {
						Toast.makeText(getActivity(), "获取免费英雄列表失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "获取免费英雄列表失败", Toast.LENGTH_SHORT).show();
				}
			}

			// Failure only hides the dialog; the list keeps whatever it showed before.
			public void onFailure(Throwable t, String strMsg) {
				netLodingProgressDialog.dismiss();
			}

		});
	}

	/**
	 * 生成测试用的英雄列表
	 */
	private void heroList() {
		// Builds 30 placeholder heroes named "英雄0" to "英雄29" with no id. Their clicks start
		// HeroDetailActivity without the heroName and heroId extras the other listeners pass.
		List<Hero> allHeroList = new ArrayList<Hero>();
		for (int i = 0; i < 30; i++) {
			Hero hero = new Hero();
			hero.setFirstName("英雄" + i);
			allHeroList.add(hero);
		}

		FreeHeroAdapter fhAdapter = new FreeHeroAdapter(getActivity(), allHeroList);
		lvHero.setAdapter(fhAdapter);
		lvHero.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				Intent startAct = new Intent(getActivity(), HeroDetailActivity.class);
				getActivity().startActivity(startAct);
			}
		});
	}

	/**
	 * 加载英雄广告内容
	 */
	private void heroAdv(final List<HeroAd> adList) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		List<ImageView> heroImgViews = new ArrayList<ImageView>();
		// Dots of an earlier view of this fragment are dropped, so the list holds only this view's.
		ivPointList.clear();

		// One page and one dot per advert: 3 adverts give 3 pages and 3 dots, each dot with weight
		// 1 and a 10-pixel left margin.
		for (int i = 0; i < adList.size(); i++) {

			ImageView heroImgView = (ImageView) inflater.inflate(R.layout.page_banner, null);
			mImageViewUtil.displayImg(heroImgView, adList.get(i).getImage());
			heroImgViews.add(heroImgView);

			ImageView ivBannerPoint = (ImageView) inflater.inflate(R.layout.page_banner_point, null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);

			lp.setMargins(10, 0, 0, 0);
			ivBannerPoint.setLayoutParams(lp);
			ivPointList.add(ivBannerPoint);
			llPoint.addView(ivBannerPoint);
		}

		HeroAdvAdapter haAdapter = new HeroAdvAdapter(heroImgViews);
		vpHeroAdv.setAdapter(haAdapter);
		// The pager opens on page 0, so dot 0 starts highlighted. With an empty adList this get(0)
		// throws, and the caller's catch turns that into the failure toast.
		ivPointList.get(0).setImageResource(R.drawable.icon_point_s);

		vpHeroAdv.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Every dot is reset before the selected one is highlighted, so exactly one dot
				// shows the selected image.
				for (int i = 0; i < adList.size(); i++) {
					ivPointList.get(i).setImageResource(R.drawable.bg_point_tool);
				}
				ivPointList.get(position).setImageResource(R.drawable.icon_point_s);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		/** 自动播放图片 */
		if (timer != null) {
			if (task != null) {
				task.cancel();
			}
			// A fresh task is made each time, because a TimerTask that was scheduled or cancelled
			// cannot be scheduled again. The first tick comes after 1 second, then one every 5
			// seconds.
			task = new AdTimerTask(adList.size());
			timer.schedule(task, 1000, 5000);
		}

	}

	/** 广告图片序号 */
	int adImg = 0;
	/**
	 * One Timer for the fragment's life; its single background thread runs every AdTimerTask.
	 */
	Timer timer = new Timer();
	AdTimerTask task = null;
	/** 广告图计时器 */
	class AdTimerTask extends TimerTask {
		private int adCount;

		public AdTimerTask(int adCount) {
			this.adCount = adCount;
		}

		@Override
		public void run() {
			// Wraps round the advert count: with adCount 3, adImg goes 1, 2, 0, 1 and so on. The
			// first tick therefore moves to page 1, since page 0 is already showing.
			adImg++;
			if (adImg == adCount) {
				adImg = 0;
			}
			Message msg = new Message();
			msg.arg1 = adImg;
			// Runs on the timer thread, so the pager is not touched here; the index travels in
			// arg1 to the handler.
			adViewpagerHandler.sendMessage(msg);
		}
	}

	/** 触发viewpager的handler */
	Handler adViewpagerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			vpHeroAdv.setCurrentItem(msg.arg1);
		}

	};

	/**
	 * ViewPager的适配器<br>
	 * 实现图片加载
	 */
	class HeroAdvAdapter extends PagerAdapter {
		/**
		 * Pages are the prebuilt ImageViews themselves. isViewFromObject is a plain identity
		 * check, instantiateItem adds and returns the same view, and destroyItem removes it so it
		 * can be added again later.
		 */
		private List<ImageView> ivHeroAdvList = new ArrayList<ImageView>();

		public HeroAdvAdapter(List<ImageView> ivHeroAdvList) {
			this.ivHeroAdvList = ivHeroAdvList;
		}

		@Override
		public int getCount() {
			return ivHeroAdvList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(ivHeroAdvList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(ivHeroAdvList.get(position));

			return ivHeroAdvList.get(position);
		}

	}

	/** The view's pager stops turning; a new view starts its own task when its ads load. */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (task != null) {
			task.cancel();
		}
	}

	/** The timer thread ends with the fragment, and heroAdv schedules nothing once it is null. */
	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
		timer = null;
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
	 * Handles the initial load started in onCreateView, without the progress dialog that
	 * loadFreeHero shows.
	 */
	@Override
	public void onSuccess(String t) {
		try {
			HeroJson heroJson = GsonUtil.strToJson(t, HeroJson.class);
			// Only code 200 counts as success. Any other result, or an exception, shows a toast.
			if (heroJson != null && heroJson.getCode() == 200) {
				final List<Hero> heroList = heroJson.getData().getHeroList();
				FreeHeroAdapter fhAdapter = new FreeHeroAdapter(getActivity(), heroList);
				lvHero.setAdapter(fhAdapter);
				lvHero.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

						// Position 0 is the advert header, which opens nothing, so the heroList
						// index is position minus one.
						if (position < 1) {
							return;
						}
						Intent startAct = new Intent(getActivity(), HeroDetailActivity.class);
						Hero hero = heroList.get(position - 1);
						int heroId = hero.getId();
						startAct.putExtra("heroName", hero.getFirstName());
						startAct.putExtra("heroId", heroId);
						getActivity().startActivity(startAct);
					}
				});
				// 获取广告列表
				List<HeroAd> adList = heroJson.getData().getAdList();
				// heroAdv runs inside the try, so an error while building the carousel also shows
				// the failure toast, after the list is already filled.
				heroAdv(adList);
			} else {
				Toast.makeText(getActivity(), "获取免费英雄列表失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "获取免费英雄列表失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Network failures of the initial load are ignored without any message.
	 */
	@Override
	public void onFailure(Throwable t, String strMsg) {
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
