/*
 * Shows one hero's detail page: a header with icon, names, position and price, a blurred
 * background, and four tabbed pages in a ViewPager. onCreate binds the views, builds the tab strip
 * and the title bar, then requests the detail for the heroId extra. A successful reply fills
 * heroSummary and the header, starts a background download of the backdrop image, and only then
 * builds the pager. Until that happens heroSummary and vpHeroDetail are null, so the video, skin
 * and tab click handlers check them first. Selecting a page marks its tab and calls that
 * fragment's enterLoad.
 */
package com.velrara.yyb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.fragment.HeroDetailEquiFragment;
import com.velrara.yyb.activity.fragment.HeroDetailSkillFragment;
import com.velrara.yyb.activity.fragment.HeroDetailStrategyFragment;
import com.velrara.yyb.activity.fragment.HeroDetailSummaryFragment;
import com.velrara.yyb.entity.HeroSummary;
import com.velrara.yyb.entity.HeroSummaryJson;
import com.velrara.yyb.main.MainFragmentAdapter;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.BlurUtil;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.util.ImageViewUtil;
import com.velrara.yyb.view.BarControlView;
import com.velrara.yyb.view.TabSelectViewHeroDetail;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
 * 
 *@ClassName: HeroDetailActivity    
 *@Description: 英雄详情
 */
public class HeroDetailActivity extends BaseFragmentActivity {
	private static final String TAG = "HeroDetailActivity";
	/**
	 * Public and static: holds the id of the hero opened most recently, set in initHeroData, and
	 * keeps that value across instances of this activity.
	 */
	public static int heroMainId = 1;
	// 英雄对象
	public HeroSummary heroSummary;
	private ImageView ivHeroPic;
	private TextView tvHeroName;
	private TextView tvHeroLastName;
	private TextView tvHeroPositionType;
	private TextView tvHeroGetType;
	private TextView tvHeroGetTypeMoney;
	// tabviewpager
	private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	private MainFragmentAdapter mAdapter;
	private ViewPager vpHeroDetail;
	private LinearLayout llHeroSummery;
	private TabSelectViewHeroDetail tsvHeroDetail;
	private LinearLayout llHeroShortInfo;

	// 图片
	private ImageViewUtil mImageViewUtil;

	private ImageView ivHeroVideo;
	private ImageView ivHeroSkin;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_hero_detail);
		// Call order in onCreate matters: heroSummeryBackgroud looks up tsvHeroDetail, which
		// initHeroType then fills with tabs, and the header views from initWidget must be bound
		// before the detail reply writes to them.
		mImageViewUtil = new ImageViewUtil(this);
		// 英雄短信息
		heroSummeryBackgroud();
		// 初始化控件
		initWidget();
		// 初始化水平滚动条控件类型值
		initHeroType();
		// 初始化标题控件
		initBar();
		// 展现数据
		initHeroData();
		// 点击事件
		heroSkin();
	}

	private void initBar() {
		// The bar title is taken directly from the heroName extra sent by the caller, not from the
		// detail reply.
		String heroName = getIntent().getStringExtra("heroName");
		BarControlView mBcView = new BarControlView(this,
				BarControlView.EnumBannerView.IT);
		mBcView.setIvBarBack(R.drawable.larrow);
		mBcView.setTitle(heroName);
		mBcView.initBannerView(new View.OnClickListener() {

			public void onClick(View v) {

			}
		});
		mBcView.back(this);
	}

	/**
	 * 皮肤等点击事件
	 */

	private void heroSkin() {
		ivHeroVideo = (ImageView) this.findViewById(R.id.iv_hero_shipin);
		ivHeroSkin = (ImageView) this.findViewById(R.id.iv_hero_pifu);

		ivHeroVideo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Until the detail response has arrived there is nothing to open.
				if (heroSummary == null) {
					return;
				}
				String url = heroSummary.getVideo();
				Intent startIntent = new Intent(HeroDetailActivity.this,
						VideoDetailActivity.class);
				// The video address is passed to VideoDetailActivity under the extra key URL.
				startIntent.putExtra("URL", url);
				HeroDetailActivity.this.startActivity(startIntent);
			}
		});

		ivHeroSkin.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (heroSummary == null) {
					return;
				}
				String url = heroSummary.getBackGrdPic();
				Intent startIntent = new Intent(HeroDetailActivity.this,
						HeroSkinActivity.class);
				startIntent.putExtra("URL", url);
				// The skin screen receives the backdrop url under URL and the hero id under ID.
				startIntent.putExtra("ID",heroSummary.getId());
				HeroDetailActivity.this.startActivity(startIntent);
			}
		});
	}

	private void initHeroData() {
		// Defaults to hero 1 when the extra is missing; for hero 7 the request url is the
		// heroDetail base followed by "&id=7&type=1".
		int heroId = getIntent().getIntExtra("heroId", 1);
		heroMainId = heroId;
		String url = NetConfig.getInstance().getURL(
				NetConfig.ILYAPI.heroDetail);
		url = url + "&id=" + heroId + "&type=1";
		// Unlike BaseActivity, this request sets no timeout, and its onStart and onFailure are
		// empty, so a failed request leaves the header blank without a toast.
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {

			}

			public void onSuccess(String t) {
				HeroSummaryJson heroSummaryJson;
				try {
					heroSummaryJson = GsonUtil.strToJson(t,
							HeroSummaryJson.class);
					// Only a parsed response with code 200 fills the views. Any other code, or an
					// exception, shows a toast.
					if (null != heroSummaryJson
							&& heroSummaryJson.getCode() == 200) {
						// heroSummary is assigned before the views are filled; if getData returns
						// null, the next line throws and the catch shows the failure toast,
						// leaving heroSummary null.
						heroSummary = heroSummaryJson.getData();
						mImageViewUtil.displayImg(ivHeroPic,
								heroSummary.getIcon());
						tvHeroName.setText(heroSummary.getFirstName());
						tvHeroLastName.setText(heroSummary.getLastName());
						tvHeroPositionType.setText(heroSummary
								.getPositionAndType());
						tvHeroGetTypeMoney.setText(heroSummary.getPrice());
						//异步加载所需背景图片
						new LoadImage().execute(heroSummary.getBackGrdPic());
						// The pager is built only here, after a successful reply, which is why tab
						// clicks and the skin and video buttons wait for it.
						initViewpager();
					} else {
						// getBaseContext provides the context because inside this callback "this"
						// is the AjaxCallBack.
						Toast.makeText(getBaseContext(), "获取英雄概述数据失败", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(), "获取英雄概述数据失败", Toast.LENGTH_SHORT)
							.show();
				}
			};

			@Override
			public void onStart() {

			}

			public void onFailure(Throwable t, String strMsg) {

			}
		});
	}

	private void heroSummeryBackgroud() {
		llHeroSummery = (LinearLayout) findViewById(R.id.ll_hero_summery);
		llHeroShortInfo = (LinearLayout) findViewById(R.id.ll_hero_short_sinfo);
		tsvHeroDetail = (TabSelectViewHeroDetail) findViewById(R.id.tsv_hero_type_detail);
		llHeroShortInfo.setBackgroundColor(getResources().getColor(R.color.transparent));

		tsvHeroDetail.setmIMenuItemOnClick(new TabSelectViewHeroDetail.IMenuItemOnClick() {
			@Override
			public void menuItemOnClick(int position) {
				// The pager exists only after a successful detail response; until then the first
				// tab stays selected.
				if (vpHeroDetail == null) {
					tsvHeroDetail.menuChoice(0);
					return;
				}
				// position is the tab index; tabs 0 to 3 in initHeroType line up with the four
				// fragments added in the same order in initViewpager.
				vpHeroDetail.setCurrentItem(position);
			}
		});
	}

	/**
	 * 设置背景色
	 */
	private void setBackground(int id) {
		// Crops a full-width strip starting at y=50 and one third of the image's height tall,
		// blurs it with radius 25, and sets it as the summary background: for a 600-pixel-tall
		// image that is rows 50 to 249. The image has to be at least 74 pixels tall for the strip
		// to fit.
		Bitmap bmp = BitmapFactory
				.decodeResource(this.getResources(), id);
		Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 50, bmp.getWidth(),
				bmp.getHeight() / 3);
		Bitmap blurBmp = BlurUtil.fastblur(this, bitmap, 25);
		final Drawable newBitmapDrawable = new BitmapDrawable(blurBmp);

		// post queues the background change on the view's message queue, so it runs on the UI
		// thread.
		llHeroSummery.post(new Runnable() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				llHeroSummery.setBackgroundDrawable(newBitmapDrawable);
			}
		});
	}

	private void setBackground(Bitmap bitmap) {
			// A null bitmap, from a failed download or bytes that do not decode, leaves the
			// background unchanged. Otherwise the strip is one fifth of the height from y=50, so a
			// 600-pixel-tall image gives rows 50 to 169, and the image has to be at least 62
			// pixels tall.
			if(bitmap!=null){
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 50, bitmap.getWidth(),
				bitmap.getHeight()/5);
		Bitmap blurBmp = BlurUtil.fastblur(this, newBitmap, 25);
		final Drawable newBitmapDrawable = new BitmapDrawable(blurBmp);
		 
		llHeroSummery.post(new Runnable() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				llHeroSummery.setBackgroundDrawable(newBitmapDrawable);
			}
		});
		}
	}
	
	/**
	 * Reads the whole body into memory in 1 KB chunks, then decodes it. If the bytes are not a
	 * decodable image, BitmapFactory returns null. Both streams and the client's connections are
	 * closed in finally even when reading throws.
	 */
	public Bitmap loadImageFromUrl(String url) throws Exception {
        Log.i(TAG, "URL:"+url);
		DefaultHttpClient client = new DefaultHttpClient();  
		HttpGet getRequest = new HttpGet(url);  
		HttpResponse response = client.execute(getRequest); 
        int statusCode = response.getStatusLine().getStatusCode();  
        if (statusCode != HttpStatus.SC_OK)   
        {  
            Log.e("PicShow", "Request URL failed, error code =" + statusCode);  
        }  
        HttpEntity entity = response.getEntity(); 
        if (entity == null)   
        {  
        	Log.e("PicShow", "HttpEntity is null");  
        }  
		InputStream is = null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {  
           is = entity.getContent();  
           byte[] buf = new byte[1024];  
           int readBytes = -1;  
           while ((readBytes = is.read(buf)) != -1)   
           {  
               baos.write(buf, 0, readBytes);  
           }  
       } finally {
           if (baos != null) {
               baos.close();  
           }
           if (is != null) {
               is.close();  
           }  
           client.getConnectionManager().shutdown();
       }
        byte[] imageArray = baos.toByteArray();  
          
		Bitmap bitmap =  BitmapFactory.decodeByteArray( imageArray, 0, imageArray.length);
		return bitmap;
	}
	
	/**
	 * Fetches the backdrop off the UI thread and applies it in onPostExecute, which runs on the UI
	 * thread.
	 */
	class LoadImage extends AsyncTask<String, Bitmap, Bitmap>{

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			setBackground(result);
		}

		@Override
		protected Bitmap doInBackground(String... url) {
			// Any exception while downloading or decoding is printed and turns into a null result,
			// which setBackground then ignores.
			Bitmap bitmap = null;
			try {
				bitmap = loadImageFromUrl(url[0]);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			return bitmap;
		}
		
	}

	/**
	 * Downloads the image to the path given by ImageViewUtil.filePath() and, once saved, decodes
	 * that file into the same blurred background that LoadImage produces.
	 */
	public void setBackgroud(String url){
		
		FinalHttp fh = new FinalHttp();
		fh.download(url, ImageViewUtil.filePath(),new AjaxCallBack<File>(){
			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				// 下载的图片作为背景，文件保持原样
				setBackground(BitmapFactory.decodeFile(t.getPath()));
			}
		});
	}
	
	/**
	 * 
	 *@Title:stringtoBitmap    
	 *@Description: 字符串转换为位图
	 *@param s
	 *@return
	 */
	public Bitmap stringtoBitmap(String s) {
		// 将字符串转换成Bitmap类型
		Bitmap bitmap = null;
		try {

			// getBytes uses the platform default charset, so the result is a bitmap only when
			// those bytes are encoded image data; otherwise decodeByteArray returns null.
			byte[] bitmapArray = s.getBytes();
			if (bitmapArray.length > 0) {
				bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
						bitmapArray.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 
	 *@Title:convertStringToIcon    
	 *@Description:String转Bitmap 
	 *@param st
	 *@return
	 */
	public static Bitmap convertStringToIcon(String st) {
		// Same decoding as stringtoBitmap but without the length check; a null string throws
		// inside the try and the method returns null.
		Bitmap bm = null;
		try {
			byte[] bitmapArray = st.getBytes();
			bm = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		} catch (Exception e) {

		}
		return bm;
	}

	/**
	 * 
	 * @Title:initViewpager
	 * @Description: viewpager实现
	 */
	private void initViewpager() {
		// Fragment i in fragmentList belongs to tab i, which lets onPageSelected choose the
		// fragment by index.
		vpHeroDetail = (ViewPager) findViewById(R.id.vp_hero_bar);
		mAdapter = new MainFragmentAdapter(getSupportFragmentManager());
		HeroDetailSummaryFragment hdSummary = HeroDetailSummaryFragment
				.newInstance();
		HeroDetailSkillFragment hdsFragment = HeroDetailSkillFragment
				.newInstance();
		HeroDetailEquiFragment hdeFragment = HeroDetailEquiFragment
				.newInstance();
		HeroDetailStrategyFragment hdStragegyFragment = HeroDetailStrategyFragment
				.newInstance();

		fragmentList.add(hdSummary);
		fragmentList.add(hdsFragment);
		fragmentList.add(hdeFragment);
		fragmentList.add(hdStragegyFragment);
		mAdapter.setBaseFragmentList(fragmentList);
		vpHeroDetail.setAdapter(mAdapter);

		vpHeroDetail
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int index) {
						tsvHeroDetail.menuChoice(index);
						// 执行BaseFragment的enterLoad()，加载各个页面
						BaseFragment mBaseFragment = fragmentList.get(index);
						// enterLoad runs on every selection, so going back to a tab calls it
						// again.
						mBaseFragment.enterLoad();
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
	}

	/**
	 * 
	 * @Title:initWidget
	 * @Description: 控件初始化
	 */
	private void initWidget() {
		ivHeroPic = (ImageView) findViewById(R.id.iv_hero_base);
		tvHeroName = (TextView) findViewById(R.id.tv_hero_name);
		tvHeroLastName = (TextView) findViewById(R.id.tv_hero_last_name);
		tvHeroPositionType = (TextView) findViewById(R.id.tv_position_type);
		tvHeroGetType = (TextView) findViewById(R.id.tv_get_type);
		tvHeroGetTypeMoney = (TextView) findViewById(R.id.tv_get_type_money);
	}

	/**
	 * 
	 * @Title:initHeroType
	 * @Description: 英雄详情页类型选择
	 */
	@SuppressLint("NewApi")
	private void initHeroType() {
		// This tab order must stay in step with the fragment order in initViewpager, because a tab
		// position selects the pager page and a page index selects the tab.
		TabSelectViewHeroDetail.MenuItemHead miSummary = tsvHeroDetail.new MenuItemHead(
				0, "概述");
		TabSelectViewHeroDetail.MenuItemHead miSkill = tsvHeroDetail.new MenuItemHead(1,
				"技能");
		TabSelectViewHeroDetail.MenuItemHead miEqui = tsvHeroDetail.new MenuItemHead(2,
				"出装");
		TabSelectViewHeroDetail.MenuItemHead miStrategy = tsvHeroDetail.new MenuItemHead(
				3, "攻略");

		List<TabSelectViewHeroDetail.MenuItemHead> tabMenuSelect = new ArrayList<TabSelectViewHeroDetail.MenuItemHead>();
		tabMenuSelect.add(miSummary);
		tabMenuSelect.add(miSkill);
		tabMenuSelect.add(miEqui);
		tabMenuSelect.add(miStrategy);
		tsvHeroDetail.createTabMenu(tabMenuSelect);
	}

}
