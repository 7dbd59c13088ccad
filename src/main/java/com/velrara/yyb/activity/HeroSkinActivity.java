/*
 * Shows the skins of one hero in a swipeable pager and paints a blurred strip of the current skin
 * as the page background. onCreate reads the hero id from the "ID" extra, appends it to the
 * single-hero skin URL and starts the request through the base class, with this activity as the
 * callback. onSuccess(String) parses the reply, titles the bar with the hero name, builds one
 * ImageView per skin picture and attaches a zoom-out page transformer. Each page selection, and
 * the first page, starts a LoadImage task that downloads the picture off the main thread and hands
 * it to setBackground(Bitmap). The three view and helper fields are assigned in onCreate before
 * the request starts, because onSuccess uses them.
 */
package com.velrara.yyb.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.entity.HeroSkin;
import com.velrara.yyb.entity.HeroSkinEntity;
import com.velrara.yyb.entity.HeroSkinJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.BlurUtil;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.util.ImageViewUtil;
import com.velrara.yyb.view.BarControlView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Of the INetCallback methods, only onSuccess(String) does any work; the start, loading, failure
 * and request-id callbacks are empty.
 */
public class HeroSkinActivity extends BaseActivity implements INetCallback {

	/**
	 * TAG
	 */
	private final String TAG = "HeroSkinActivity";
	/**
	 * 英雄皮肤bar布局
	 */
	private RelativeLayout rlHeroSkin;
	/**
	 * 英雄皮肤View Pager
	 */
	private ViewPager vpCenterSkin;
	/**
	 * 加载网络图片工具类
	 */
	private ImageViewUtil mImageViewUtil;
	/**
	 * 定义英雄单体皮肤实体
	 */
	private HeroSkinEntity heroSkinEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The findViewById calls below rely on the layout id passed to this base class overload.
		onCreate(savedInstanceState, R.layout.act_hero_skin);
		rlHeroSkin = (RelativeLayout) findViewById(R.id.rl_skin_main);
		vpCenterSkin = (ViewPager) findViewById(R.id.vp_center_skin);
		mImageViewUtil = new ImageViewUtil(this);
		String heroId = getIntent().getStringExtra("ID");
		String url = NetConfig.getInstance().getURL(
				NetConfig.ILYAPI.heroSkinSingle);
		// The id is appended unencoded; if the "ID" extra is absent, Java string concatenation
		// appends the text null.
		url += "&id=" + heroId;
		
		// The callback is registered before the request is started, so the response is delivered
		// to onSuccess(String).
		setiNetCallback(this);
		initLoadNetData(url);
	}

	@Override
	protected void initWidget() {

	}

	/**
	 * @Description: 初始化英雄皮肤bar
	 * @param banner
	 */
	private void initBar(String banner) {
		BarControlView mBcView = new BarControlView(this,
				BarControlView.EnumBannerView.IT);
		mBcView.setIvBarBack(R.drawable.larrow);
		mBcView.setTitle(banner);
		// The banner click listener is empty, so tapping the banner does nothing.
		mBcView.initBannerView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		mBcView.back(this);
	}

	/**
	 * @Description: 初始化英雄单体皮肤数据
	 */
	private void initHeroSkinData() {
		String heroId = getIntent().getStringExtra("ID");
		String url = NetConfig.getInstance().getURL(
				NetConfig.ILYAPI.heroSkinSingle);
		url += "&id=" + heroId;
		// Does the same parsing and pager setup as onSuccess(String), but through FinalHttp's
		// callbacks, which also show the base class progress dialog in onStart and dismiss it on
		// success or failure.
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				netLodingProgressDialog.dismiss();
				try {
					HeroSkinJson heroSkinJson = GsonUtil.strToJson(t,
							HeroSkinJson.class);
					if (heroSkinJson != null && heroSkinJson.getCode() == 200) {
						heroSkinEntity = heroSkinJson.getData();
						initBar(heroSkinEntity.getHeroName());
						List<HeroSkin> heroSkinList = heroSkinEntity
								.getSkinList();
						if (heroSkinList == null || heroSkinList.size() == 0) {
							return;
						}
						final List<String> strSkinList = new ArrayList<String>();
						for (HeroSkin heroSkin : heroSkinList) {
							strSkinList.add(heroSkin.getPic());
						}

						List<ImageView> ivHeroSkins = new ArrayList<ImageView>();
						// add ImageView
						int skinListCount = strSkinList.size();
						for (int i = 0; i < skinListCount; i++) {
							ImageView iv = new ImageView(HeroSkinActivity.this);
							iv.setBackgroundColor(Color.WHITE);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							iv.setPadding(2, 2, 2, 2);
							mImageViewUtil.displayImg(iv, strSkinList.get(i));
							ivHeroSkins.add(iv);
						}
						SkinView sViewAdapter = new SkinView(ivHeroSkins);
						vpCenterSkin.setAdapter(sViewAdapter);
						vpCenterSkin.setPageTransformer(true,
								new ZoomOutPageTransformer()); // 几个动画效果
						// page change listen
						vpCenterSkin
								.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

									@Override
									public void onPageSelected(int position) {
										new LoadImage().execute(strSkinList
												.get(position));
									}

									@Override
									public void onPageScrolled(int position,
											float positionOffset, int positionOffsetPixels) {
									}

									@Override
									public void onPageScrollStateChanged(
											int state) {
									}
								});
						new LoadImage().execute(strSkinList.get(0));
					} else {
						Toast.makeText(getBaseContext(), "获取英雄皮肤失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
				// 显示加载进度条，请求网络数据
				netLodingProgressDialog.show();
			}

			public void onFailure(Throwable t, String strMsg) {
				netLodingProgressDialog.dismiss();
			}
		});// load data
	}

	/**
	 * Adapter over a fixed list of prebuilt ImageViews. instantiateItem returns the view itself as
	 * the page key, so isViewFromObject can compare by identity.
	 */
	class SkinView extends PagerAdapter {

		private List<ImageView> views = new ArrayList<ImageView>();

		public SkinView(List<ImageView> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view is inserted at child index 0. The same instance is reused whenever the
			// pager recreates this position, after destroyItem has removed it.
			container.addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * @Description: 移到A后面去了
	 */
	class DepthPageTransformer implements ViewPager.PageTransformer {
		/**
		 * With position 0.5 the page has alpha 0.5, and a translation of -0.5 × width cancels the
		 * slide so it stays in place. Its scale is 0.75 + 0.25 × 0.5 = 0.875.
		 */
		private static final float MIN_SCALE = 0.75f;

		@SuppressLint("NewApi")
		@Override
		public void transformPage(View view, float position) {

			int pageWidth = view.getWidth();

			if (position < -1) { // [-Infinity,-1)
				view.setAlpha(0);
			} else if (position <= 0) { // [-1,0]
				view.setAlpha(1);
				view.setTranslationX(0);
				view.setScaleX(1);
				view.setScaleY(1);

			} else if (position <= 1) { // (0,1]
				view.setAlpha(1 - position);
				view.setTranslationX(pageWidth * -position);
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
						* (1 - Math.abs(position));
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			} else { // (1,+Infinity]
				view.setAlpha(0);
			}

		}
	}

	/**
	 * @Description: 获取imageview上的图片
	 * @param ivHeroPic
	 * @return BitMap图片
	 */
	private Bitmap getDefaultIcon(ImageView ivHeroPic) {
		// 获取bitmap
		ivHeroPic.setDrawingCacheEnabled(true);
		// The copy is taken while the drawing cache is on, because the next line turns the cache
		// off.
		Bitmap bmp = Bitmap.createBitmap(ivHeroPic.getDrawingCache());
		ivHeroPic.setDrawingCacheEnabled(false);
		return bmp;
	}

	/**
	 * @Description: 根据指定图片资源设置指定背景
	 * @param id
	 *            图片资源ID
	 */
	private void setBackground(int id) {
		// 成像，缩放
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), id);
		// 获取屏幕数据
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The resource is stretched to the full screen size before the radius-25 blur, so the
		// background fills the display.
		Bitmap bitmap = Bitmap.createScaledBitmap(bmp, metric.widthPixels,
				metric.heightPixels, true);
		// 毛玻璃效果
		Bitmap rbmp = BlurUtil.fastblur(this, bitmap, 25);
		final Drawable newBitmapDrawable = new BitmapDrawable(rbmp);
		// The drawable is applied through the layout's message queue rather than being set
		// directly.
		rlHeroSkin.post(new Runnable() {

			@Override
			public void run() {
				rlHeroSkin.setBackgroundDrawable(newBitmapDrawable);
			}
		});
	}

	/**
	 * @Description: 根据指定图片设置背景
	 * @param bmp
	 *            Bitmap对象
	 */
	private void setBackground(Bitmap bmp) {
		if (bmp != null) {
			// 获取上1/3
			Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 50, bmp.getWidth(),
					bmp.getHeight()/3);
			Bitmap rbmp = BlurUtil.fastblur(this, bitmap, 25);
			final Drawable newBitmapDrawable = new BitmapDrawable(rbmp);
			rlHeroSkin.post(new Runnable() {

				@Override
				public void run() {
					rlHeroSkin.setBackgroundDrawable(newBitmapDrawable);
				}
			});
		}
	}

	/**
	 * Blocking download that must not run on the main thread; LoadImage calls it from
	 * doInBackground. A non-200 status is only logged, and the body is still read and decoded.
	 * BitmapFactory returns null when the bytes are not an image.
	 */
	public Bitmap loadImageFromUrl(String url) throws Exception {
		Log.i("HeroSkinActivity", "URL:" + url);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(url);
		HttpResponse response = client.execute(getRequest);
		int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode != HttpStatus.SC_OK) {
			Log.e("PicShow",
					"Request URL failed, error code =" + String.valueOf(statusCode));
		}
		HttpEntity entity = response.getEntity();
		if (entity == null) {
			Log.e("PicShow", "HttpEntity is null");
		}
		InputStream is = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			is = entity.getContent();
			byte[] buf = new byte[1024];
			int readBytes = -1;
			// Copies the body in 1024-byte chunks until read returns -1 at end of stream.
			while ((readBytes = is.read(buf)) != -1) {
				baos.write(buf, 0, readBytes);
			}
		} finally {
			if (baos != null) {
				baos.close();
			}
			if (is != null) {
				is.close();
			}
			// Each call creates its own client, and shutting down its connection manager here
			// releases the connection.
			client.getConnectionManager().shutdown();
		}
		byte[] imageArray = baos.toByteArray();
		return BitmapFactory.decodeByteArray(imageArray, 0,
				imageArray.length);
	}

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the main thread. A failed
	 * download returns null, which setBackground(Bitmap) ignores. Cropping and blurring then run
	 * on the main thread.
	 */
	class LoadImage extends AsyncTask<String, Bitmap, Bitmap> {

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			setBackground(result);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			try {
				bitmap = loadImageFromUrl(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

	}

	/**
	 * @Description: 消失时动画设置，只支持V4
	 */
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		/**
		 * For each page, scale is max(0.85, 1 − |position|), and alpha maps that scale linearly
		 * from 0.5 up to 1. For example, at position 0.1 the scale is 0.9 and the alpha is 0.5 +
		 * (0.05 / 0.15) × 0.5 ≈ 0.67. From |position| 0.15 to 1, the scale stays at 0.85 and the
		 * alpha at 0.5.
		 */
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		@SuppressLint("NewApi")
		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();
			// Logs every transform call under the literal tag "TAG", not the activity's TAG field.
			Log.e("TAG", view + " , " + position);

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从 1 ~
										// 0.0
				// Modify the default slide transition to shrink the page as
				// well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				// These margins shift a shrunken page back toward the centre. Pages on the left
				// move right and pages on the right move left, which narrows the gap left by the
				// scaling.
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}
				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA
						+ (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)));
			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}

	@Override
	public void onNetStart() {

	}

	/**
	 * When the reply code is 200, the bar is titled even if the skin list is empty; the method
	 * returns only after that. The picture URL list is final because the page listener below
	 * captures it to look up each selected page.
	 */
	@Override
	public void onSuccess(String t) {
		try {
			HeroSkinJson heroSkinJson = GsonUtil.strToJson(t,
					HeroSkinJson.class);
			if (heroSkinJson != null && heroSkinJson.getCode() == 200) {
				heroSkinEntity = heroSkinJson.getData();
				initBar(heroSkinEntity.getHeroName());
				List<HeroSkin> heroSkinList = heroSkinEntity
						.getSkinList();
				if (heroSkinList == null || heroSkinList.size() == 0) {
					return;
				}
				final List<String> strSkinList = new ArrayList<String>();
				for (HeroSkin heroSkin : heroSkinList) {
					strSkinList.add(heroSkin.getPic());
				}

				List<ImageView> ivHeroSkins = new ArrayList<ImageView>();
				// add ImageView
				int skinListCount = strSkinList.size();
				for (int i = 0; i < skinListCount; i++) {
					ImageView iv = new ImageView(HeroSkinActivity.this);
					iv.setBackgroundColor(Color.WHITE);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					iv.setPadding(2, 2, 2, 2);
					mImageViewUtil.displayImg(iv, strSkinList.get(i));
					ivHeroSkins.add(iv);
				}
				SkinView sViewAdapter = new SkinView(ivHeroSkins);
				vpCenterSkin.setAdapter(sViewAdapter);
				vpCenterSkin.setPageTransformer(true,
						new ZoomOutPageTransformer()); // 几个动画效果
				// page change listen
				vpCenterSkin
						.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

							@Override
							public void onPageSelected(int position) {
								new LoadImage().execute(strSkinList
										.get(position));
							}

							@Override
							public void onPageScrolled(int position,
									float positionOffset, int positionOffsetPixels) {
							}

							@Override
							public void onPageScrollStateChanged(
									int state) {
							}
						});
				// onPageSelected is not triggered for the page shown first, so the first skin's
				// background is requested directly.
				new LoadImage().execute(strSkinList.get(0));
			} else {
				Toast.makeText(getBaseContext(), "获取英雄皮肤失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception, including a null data block, is printed and shown as the same failure
			// toast.
			e.printStackTrace();
			Toast.makeText(getBaseContext(), "获取英雄皮肤失败", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onSuccess(String t, int currentRequestId) {

	}

	@Override
	public void onLoading(long count, long current) {

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {

	}

}
