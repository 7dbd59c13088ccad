/*
 * Hosts two hero pages, the free heroes of the week and all heroes, in a ViewPager switched by a
 * two-tab TabSelectView under a title bar. initWidget builds the tabs and adds the fragments in
 * tab order to a MainFragmentAdapter. It also wires the tab bar and the pager to each other, so
 * selecting either one moves the other.
 */
package com.velrara.yyb.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velrara.yyb.R;
import com.velrara.yyb.main.MainFragmentAdapter;
import com.velrara.yyb.main.paper.hero.AllHeroFragment;
import com.velrara.yyb.main.paper.hero.FreeHeroFragment;
import com.velrara.yyb.net.entity.HeroList;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.view.BarControlView;
import com.velrara.yyb.view.TabSelectView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 1.initWidget 初始化控件
 * 2.AllHeroFragment 全部英雄
 * 3.FreeHeroFragment 本周免费
 *
 */
public class HeroListActivity extends BaseFragmentActivity {

	private MainFragmentAdapter mAdapter;	//fragment 适配器
	private ViewPager vpHero;	//英雄列表
	private TabSelectView tsvHeroType;		//分类
	private BarControlView mBarControlView;
	/**
	 * Order in this list is the page order: index 0 must match tab 0, and index 1 must match tab
	 * 1.
	 */
	private List<BaseFragment> fragmentList=new ArrayList<BaseFragment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hero_list);
		initWidget();
		initHeaderBar();
	}

	/**
	 * 初始化标题栏
	 */
	private void initHeaderBar() {
		// 自定义栏目
		mBarControlView = new BarControlView(this,
				BarControlView.EnumBannerView.IT);
		mBarControlView.setTitle("英雄资料");
		mBarControlView.initBannerView(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
		mBarControlView.back(HeroListActivity.this);// 重写返回方法
	}
	
	
	/**
	 * 加载网络英雄列表数据
	 * @param url  Json路径地址
	 */
	private void getHeroList(String url){
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.get(url,new AjaxCallBack<String>() {
						
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HeroList heroList = GsonUtil.strToJson(t, HeroList.class);		
				heroList.getCode();				
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}
		});
		
	}
	
	private void initWidget(){	
		vpHero = (ViewPager) findViewById(R.id.vp_hero);
		tsvHeroType = (TabSelectView) findViewById(R.id.tsv_hero_type);
		tsvHeroType.setBackgroundColor(getResources().getColor(R.color.white));
		// The adapter receives the support fragment manager, and its fragment list is set before
		// it is attached to the pager.
		mAdapter = new MainFragmentAdapter(getSupportFragmentManager());
		
		/**标题栏 本周免费*/
		TabSelectView.MenuItemHead nowWeekHero =tsvHeroType.new MenuItemHead(0, "本周免费");
		/**标题栏 全部英雄*/
		TabSelectView.MenuItemHead allHero =tsvHeroType.new MenuItemHead(1, "全部英雄");
		List<TabSelectView.MenuItemHead> tabMenuSelect=new ArrayList<TabSelectView.MenuItemHead>();
		tabMenuSelect.add(nowWeekHero);
		tabMenuSelect.add(allHero);
		tsvHeroType.createTabMenu(tabMenuSelect);
		
		
		
		//标题栏与FragmentView连接
		tsvHeroType.setmIMenuItemOnClick(new TabSelectView.IMenuItemOnClick() {
			@Override
			public void menuItemOnClick(int position) {
				vpHero.setCurrentItem(position);
			}
		});
		
		AllHeroFragment mAllHeroFragment = AllHeroFragment.newInstance();
		FreeHeroFragment mFreeHeroFragment = FreeHeroFragment.newInstance();		
		// The free-heroes fragment is added first so that it sits at page 0 under the free tab;
		// the all-heroes fragment follows at page 1.
		fragmentList.add(mFreeHeroFragment);
		fragmentList.add(mAllHeroFragment);
		mAdapter.setBaseFragmentList(fragmentList);
		
		vpHero.setAdapter(mAdapter);
		// Swiping updates the tab bar: the selected page index is passed to menuChoice, which
		// keeps the highlighted tab in step with the visible page.
		vpHero.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				tsvHeroType.menuChoice(index);					
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}
	
}
