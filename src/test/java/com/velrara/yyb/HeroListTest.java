/*
 * Exercises the hero list reached from the library tab: the free-hero list with its auto-turning
 * ad header, and the all-heroes grid with its drop-downs for type, position and sort. openHeroList
 * and openAllHeroes bring each test to a loaded state. pick drives one drop-down from start to
 * end, while names and tapCell read the grid's order and the Intent a cell starts. The fragment
 * callbacks are also called directly with a failing answer, to check the toasts and that data
 * already shown is kept.
 */
package com.velrara.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velrara.yyb.activity.HeroDetailActivity;
import com.velrara.yyb.activity.HeroListActivity;
import com.velrara.yyb.entity.HeroAll;
import com.velrara.yyb.entity.HeroSummary;
import com.velrara.yyb.main.paper.hero.AllHeroFragment;
import com.velrara.yyb.main.paper.hero.FreeHeroFragment;
import com.velrara.yyb.view.TabSelectView;
import com.velrara.yyb.view.search.ExpandTabView;
import com.velrara.yyb.view.search.SortView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The hero list: this week's free heroes, all heroes with their filters and sorting. */
@RunWith(RobolectricTestRunner.class)
public class HeroListTest {

	/**
	 * A failing answer, with code 404 and null data, passed straight to the fragments' onSuccess.
	 */
	private static final String FAILED = "{\"code\":404,\"info\":\"no\",\"data\":null}";

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** Main screen, tab 资料库, tap 英雄: the hero list built with the Intent that tap started. */
	private HeroListActivity openHeroList() {
		// The Intent the library's hero entry starts; the list is built from it so its extras
		// match a real tap.
		Intent started = TestSupport.openFromLibrary(R.id.ll_hero);
		assertEquals(HeroListActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(HeroListActivity.class, started).setup().get();
	}

	/** Opens the 全部英雄 tab and waits for the grid. */
	private GridView openAllHeroes(HeroListActivity list) {
		((TabSelectView) list.findViewById(R.id.tsv_hero_type)).getChildAt(1).performClick();
		// Tab 1 must turn the pager, or the grid page may never be created.
		assertEquals(1, ((ViewPager) list.findViewById(R.id.vp_hero)).getCurrentItem());
		TestSupport.waitFor(() -> list.findViewById(R.id.gv_all_hero) != null
				&& ((GridView) list.findViewById(R.id.gv_all_hero)).getAdapter() != null);
		return (GridView) list.findViewById(R.id.gv_all_hero);
	}

	/** Opens drop-down index of the ExpandTabView, taps the entry with that text, waits for it to close. */
	private void pick(HeroListActivity list, int index, String text) {
		ExpandTabView tabs = (ExpandTabView) list.findViewById(R.id.etv_expandtab_view);
		// Child 0 of the ExpandTabView holds the toggles, used here as 0 type, 1 position and 2
		// sort; child 1 is the drop-down frame.
		ToggleButton toggle = (ToggleButton) ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
		toggle.performClick();
		FrameLayout expand = (FrameLayout) tabs.getChildAt(1);
		assertEquals(View.VISIBLE, expand.getVisibility());
		GridView entries = (GridView) ((SortView) expand.getChildAt(0)).findViewById(R.id.gv_hero_search_item);
		for (int i = 0; i < entries.getAdapter().getCount(); i++) {
			// Entries are matched by their adapter item, which is the entry text.
			if (text.equals(entries.getAdapter().getItem(i))) {
				entries.getAdapter().getView(i, null, entries).findViewById(R.id.btn_hero_search).performClick();
				// A pick closes the drop-down and unchecks its toggle, and the grid is read only
				// after that.
				TestSupport.waitFor(() -> expand.getVisibility() == View.GONE);
				assertTrue(!toggle.isChecked());
				return;
			}
		}
		// A missing entry fails the test instead of leaving the filter unchanged.
		throw new AssertionError("no entry " + text);
	}

	private static String names(GridView grid) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.append(((HeroAll) grid.getAdapter().getItem(i)).getFirstName()).append(' ');
		}
		// Names are joined by single spaces with the trailing space trimmed, e.g. 青棠 墨枢 铁穗 鸣鸢.
		return names.toString().trim();
	}

	/** Taps grid cell position and returns the Intent it started. */
	private static Intent tapCell(HeroListActivity list, GridView grid, int position) {
		View cell = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(cell, position, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(HeroDetailActivity.class.getName(), detail.getComponent().getClassName());
		return detail;
	}

	@Test
	public void freeListShowsFreeHeroesAdsAndRowTapOpensDetail() {
		HeroListActivity list = openHeroList();
		assertEquals("英雄资料", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		TabSelectView tabs = (TabSelectView) list.findViewById(R.id.tsv_hero_type);
		assertEquals("本周免费", ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_tab_item)).getText().toString());
		assertEquals("全部英雄", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab_item)).getText().toString());

		ListView rows = (ListView) list.findViewById(R.id.lv_hero);
		TestSupport.waitFor(() -> rows.getAdapter() != null);
		// The ad pager is the one header; the adapter count of 3 includes it, so two free heroes
		// follow.
		assertEquals(1, rows.getHeaderViewsCount());
		assertEquals(3, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(2, null, rows);
		// The name line joins the first and last names with •.
		assertEquals("墨枢•星砂术士", ((TextView) row.findViewById(R.id.tv_hero_name)).getText().toString());
		assertEquals("法师/中路", ((TextView) row.findViewById(R.id.tv_postion_type)).getText().toString());
		assertEquals("以星砂为墨，在夜空中书写咒文。", ((TextView) row.findViewById(R.id.tv_hero_des)).getText().toString());

		// 广告：每张一页一点，首点选中；翻页移动选中点；计时器自动翻页
		ViewPager ads = (ViewPager) list.findViewById(R.id.vp_hero_adv);
		LinearLayout dots = (LinearLayout) list.findViewById(R.id.ll_point);
		assertEquals(3, ads.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// icon_point_s marks the current ad, and bg_point_tool marks the others.
		assertEquals(R.drawable.icon_point_s, drawableOf(dots, 0));
		assertEquals(R.drawable.bg_point_tool, drawableOf(dots, 1));
		// The timer turns to page 1 by itself, and the selected dot follows it.
		TestSupport.waitFor(() -> ads.getCurrentItem() == 1);
		assertEquals(R.drawable.bg_point_tool, drawableOf(dots, 0));
		assertEquals(R.drawable.icon_point_s, drawableOf(dots, 1));

		// 广告头部占第 0 行，点它不打开详情
		rows.performItemClick(ads, 0, 0);
		assertNull(shadowOf(list).getNextStartedActivity());
		rows.performItemClick(row, 2, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(HeroDetailActivity.class.getName(), detail.getComponent().getClassName());
		// heroId is sent as an int, and heroName as the first name only.
		assertEquals(2, detail.getIntExtra("heroId", 0));
		assertEquals("墨枢", detail.getStringExtra("heroName"));

		// 滑动页面时标签随之选中
		((ViewPager) list.findViewById(R.id.vp_hero)).setCurrentItem(1);
		int selected = list.getResources().getColor(R.color.menu_txt_selected_color);
		assertEquals(selected, ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab_item)).getCurrentTextColor());
		assertTrue(selected != ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_tab_item)).getCurrentTextColor());
	}

	@Test
	public void adsStopTurningOnceTheListIsDestroyed() throws InterruptedException {
		ActivityController<HeroListActivity> controller = Robolectric.buildActivity(HeroListActivity.class,
				TestSupport.openFromLibrary(R.id.ll_hero)).setup();
		ViewPager ads = (ViewPager) controller.get().findViewById(R.id.vp_hero_adv);
		TestSupport.waitFor(() -> ads.getAdapter() != null);
		// Destroying the activity must stop the timer.
		controller.pause().stop().destroy();
		// 计时器一秒后第一次翻页
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ads.getCurrentItem());
	}

	private static int drawableOf(LinearLayout dots, int index) {
		return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void typePickLeavesOnlyThatTypeAndAllShowsEveryHero() {
		HeroListActivity list = openHeroList();
		GridView grid = openAllHeroes(list);
		// The unfiltered grid shows all four heroes.
		assertEquals("青棠 墨枢 铁穗 鸣鸢", names(grid));
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("雾隐剑客", ((TextView) cell.findViewById(R.id.tv_hero_last_name)).getText().toString());
		assertEquals("战士/刺客/上路/打野", ((TextView) cell.findViewById(R.id.tv_position_type)).getText().toString());

		pick(list, 0, "坦克");
		assertEquals("铁穗", names(grid));
		// The single remaining cell opens the detail for hero 3.
		assertEquals(3, tapCell(list, grid, 0).getIntExtra("heroId", 0));

		pick(list, 1, "上路");
		// 青棠's types contain no 坦克, so the position pick is not combined with the earlier type
		// pick.
		assertEquals("青棠 铁穗", names(grid));
		pick(list, 0, "全部");
		// 全部 restores all four heroes in their first order.
		assertEquals("青棠 墨枢 铁穗 鸣鸢", names(grid));
	}

	@Test
	public void sortPickShowsTheServersOrder() {
		HeroListActivity list = openHeroList();
		GridView grid = openAllHeroes(list);
		pick(list, 2, "生存最强");
		assertEquals("铁穗 青棠 鸣鸢 墨枢", names(grid));
		// After sorting, cell 1 is 青棠, so the Intent follows the order shown, not the first order.
		Intent detail = tapCell(list, grid, 1);
		assertEquals(1, detail.getIntExtra("heroId", 0));
		assertEquals("青棠", detail.getStringExtra("heroName"));
	}

	@Test
	public void positionAndTypeJoinTypesThenPositions() {
		HeroSummary summary = new HeroSummary();
		// With neither array set, the result is empty, not null.
		assertEquals("", summary.getPositionAndType());
		summary.setType(new String[] { "战士", "刺客" });
		assertEquals("战士/刺客", summary.getPositionAndType());
		summary.setPos(new String[] { "上路" });
		assertEquals("战士/刺客/上路", summary.getPositionAndType());
		summary.setType(new String[0]);
		// Empty types leave no leading slash.
		assertEquals("上路", summary.getPositionAndType());
	}

	@Test
	public void failedAnswersShowTheirToasts() {
		HeroListActivity list = openHeroList();
		GridView grid = openAllHeroes(list);
		FreeHeroFragment free = (FreeHeroFragment) list.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof FreeHeroFragment).findFirst().get();
		AllHeroFragment all = (AllHeroFragment) list.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof AllHeroFragment).findFirst().get();

		// Called directly with the failing answer; each fragment shows its own toast.
		free.onSuccess(FAILED);
		assertEquals("获取免费英雄列表失败", ShadowToast.getTextOfLatestToast());
		all.onSuccess(FAILED);
		assertEquals("获取全部英雄列表失败", ShadowToast.getTextOfLatestToast());
		// The all-heroes grid keeps its four heroes after the failed answer.
		assertEquals(4, grid.getAdapter().getCount());
	}
}
