/*
 * Covers the 攻略 tab of the main screen, HeroStrategyDetailActivity and the two strategy adapters,
 * with data from the local server. Each screen loads asynchronously, so the helpers wait for a
 * visible sign that data has arrived: laid-out rows for the page, a non-empty author text for the
 * detail. A tapped row passes its strategyId to the detail, and an equipment icon there passes its
 * equipmentId to HeroEquipmentDetailActivity. The last test feeds the adapters directly and reuses
 * a row view to check that the previous item's grids are cleared.
 */
package com.velrara.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velrara.yyb.activity.HeroEquipmentDetailActivity;
import com.velrara.yyb.activity.HeroStrategyDetailActivity;
import com.velrara.yyb.deadapter.HeroSingleStrategyAdapter;
import com.velrara.yyb.deadapter.HeroStrategyAdapter;
import com.velrara.yyb.entity.Strategy;
import com.velrara.yyb.main.MainBoxActivity;
import com.velrara.yyb.view.TabSelectBottomView;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The 攻略 page's list, the strategy detail and its equipment icons. */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {

	/**
	 * The five stone-level tabs in order; index 0 is the one highlighted when a detail opens.
	 */
	private static final int[] LEVELS = { R.id.ll_stone_level_1, R.id.ll_stone_level_2, R.id.ll_stone_level_3,
			R.id.ll_stone_level_4, R.id.ll_stone_level_5 };

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/** the main screen turned to the 攻略 page, its list loaded */
	private ListView strategyPage(MainBoxActivity main) {
		((TabSelectBottomView) main.findViewById(R.id.include_btm_tools)).getChildAt(2).performClick();
		// The tab's content appears after the click, so the test first waits for the list view to
		// exist, then for an adapter and at least one laid-out row.
		TestSupport.waitFor(() -> main.findViewById(R.id.lv_hero_strategy_list) != null);
		ListView list = (ListView) main.findViewById(R.id.lv_hero_strategy_list);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
		return list;
	}

	private HeroStrategyDetailActivity detail(Intent intent) {
		HeroStrategyDetailActivity activity = Robolectric.buildActivity(HeroStrategyDetailActivity.class, intent).setup().get();
		// The author text is filled only once the detail has arrived, so a non-empty author means
		// the other fields are set too.
		TestSupport.waitFor(() -> text(activity, R.id.tv_author).length() > 0);
		return activity;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static int resId(Drawable drawable) {
		// A null drawable maps to 0, so a missing background compares unequal to any resource id
		// instead of throwing.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	private static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void strategyPageListsTheStrategiesAndATapOpensThatDetail() {
		MainBoxActivity main = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
		ListView list = strategyPage(main);

		// The server's list holds four strategies, and the first row's equipment grid shows its
		// two items.
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("雾隐剑客上路压制思路", text(row, R.id.tv_title));
		assertEquals("雨后青苔", text(row, R.id.tv_author));
		assertEquals("2015-03-12", text(row, R.id.tv_publish_time));
		assertEquals("128", text(row, R.id.tv_praise_number));
		assertEquals("排位赛", text(row, R.id.tv_battle));
		assertEquals(2, ((GridView) row.findViewById(R.id.gv_equipment_demand)).getAdapter().getCount());

		list.performItemClick(list.getChildAt(2), 2, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HeroStrategyDetailActivity.class.getName(), next.getComponent().getClassName());
		// Row 2 passes strategyId as the string "3". The title of the detail built from that
		// Intent shows that this id reached the request.
		assertEquals("3", next.getStringExtra("strategyId"));
		HeroStrategyDetailActivity activity = detail(next);
		assertEquals("麦田守卫团战开团要点", text(activity, R.id.tv_strategy_title));
	}

	@Test
	public void detailShowsItsSectionsAndALevelTabSwitchesTheStones() {
		HeroStrategyDetailActivity activity = detail(new Intent().putExtra("strategyId", "1"));

		assertEquals("攻略", text(activity, R.id.tv_title));
		assertEquals("青棠", text(activity, R.id.tv_strategy_name));
		assertEquals("雾隐剑客上路压制思路", text(activity, R.id.tv_strategy_title));
		// The author line carries a fixed prefix before the name.
		assertEquals("作者：雨后青苔", text(activity, R.id.tv_author));
		assertEquals("前期靠斩潮换血压制对手，六级后找机会单杀。", text(activity, R.id.tv_strategy_dec));
		// The two skill rows hold five and four children, one per entry of the strategy's skill
		// order.
		assertEquals(5, ((ViewGroup) activity.findViewById(R.id.fl_hero_skill_1)).getChildCount());
		assertEquals(4, ((ViewGroup) activity.findViewById(R.id.fl_hero_skill_2)).getChildCount());
		assertEquals("主升斩潮，有大点大。", text(activity, R.id.tv_skill_dec));
		// Each of the four equipment grids shows two icons as direct children, which is why
		// getChildCount is checked rather than an adapter.
		for (int id : new int[] { R.id.gv_hero_out_door, R.id.gv_hero_kernel_equ, R.id.gv_hero_forward_wind, R.id.gv_hero_aganist_wind }) {
			assertEquals(2, ((ViewGroup) activity.findViewById(id)).getChildCount());
		}
		assertEquals("出门短刃加布履，利于前期换血。", text(activity, R.id.tv_equ_out_door));
		assertEquals("核心是两件攻击装。", text(activity, R.id.tv_equ_kernel));
		assertEquals("顺风补吸血和鞋子。", text(activity, R.id.tv_forward_wind));
		// Strategy 1 has no text for the against-wind section, so that view is GONE rather than
		// empty.
		assertEquals(View.GONE, visibility(activity, R.id.tv_aganist_wind));
		ListAdapter talents = ((ListView) activity.findViewById(R.id.lv_strategy_talent)).getAdapter();
		assertEquals(3, talents.getCount());
		assertEquals("闪现", text(talents.getView(0, null, null), R.id.tv_talent_name));
		// the header's background: the hero's skin picture, cropped and blurred
		TestSupport.waitFor(() -> activity.findViewById(R.id.ll_hero_summery).getBackground() instanceof BitmapDrawable);

		ListView stones = (ListView) activity.findViewById(R.id.lv_stone);
		// The first level tab carries the shengshi_bg_hover background and the others have none.
		// The stone list shows four rows for that level.
		assertEquals(R.drawable.shengshi_bg_hover, resId(activity.findViewById(LEVELS[0]).getBackground()));
		assertNull(activity.findViewById(LEVELS[3]).getBackground());
		assertEquals(4, stones.getAdapter().getCount());
		assertEquals("白金锋芒 物理攻击:5 x3", text(stones.getAdapter().getView(0, null, stones), R.id.tv_stone_type_attr));

		// Tapping the fourth tab moves the highlight and refills the same list with that level's
		// stones, so row 0 changes while the adapter's view stays.
		activity.findViewById(LEVELS[3]).performClick();
		assertEquals(R.drawable.shengshi_bg_hover, resId(activity.findViewById(LEVELS[3]).getBackground()));
		assertNull(activity.findViewById(LEVELS[0]).getBackground());
		assertEquals("青铜锋芒 物理攻击:2 x3", text(stones.getAdapter().getView(0, null, stones), R.id.tv_stone_type_attr));
	}

	@Test
	public void anEquipmentIconOpensThatItemsDetail() {
		HeroStrategyDetailActivity activity = detail(new Intent().putExtra("strategyId", "1"));

		((ViewGroup) activity.findViewById(R.id.gv_hero_kernel_equ)).getChildAt(1).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HeroEquipmentDetailActivity.class.getName(), next.getComponent().getClassName());
		// Child 1 of the core-equipment grid is item 502, passed as a string. The equipment detail
		// fills its name from the server, so the test waits for the name to appear.
		assertEquals("502", next.getStringExtra("equipmentId"));
		HeroEquipmentDetailActivity equipment = Robolectric.buildActivity(HeroEquipmentDetailActivity.class, next).setup().get();
		TestSupport.waitFor(() -> "裂隙之刺".equals(text(equipment, R.id.activity_equip_detail_equip_name)));
	}

	@Test
	public void rowsHideAnEmptyDescriptionAndShowTheBadgeOfTheirAgainstValue() {
		ListView list = strategyPage(Robolectric.buildActivity(MainBoxActivity.class).setup().get());
		ListAdapter adapter = list.getAdapter();
		// The badges expected for rows 0 to 3; rows 2 and 3 share vs3. Row 1 has no description,
		// so its text view must be GONE.
		int[] badges = { R.drawable.vs1, R.drawable.vs2, R.drawable.vs3, R.drawable.vs3 };
		String[] descs = { "核心是两件攻击装。", null, "双抗装备必出。", "吸血保证续航。" };
		for (int i = 0; i < 4; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(badges[i], resId(((ImageView) row.findViewById(R.id.iv_aganist)).getDrawable()));
			TextView desc = (TextView) row.findViewById(R.id.tv_desc);
			assertEquals(descs[i] == null ? View.GONE : View.VISIBLE, desc.getVisibility());
			if (descs[i] != null) {
				assertEquals(descs[i], desc.getText().toString());
			}
		}

		// Strategy 2 leaves the skill, opening-item and core texts empty, and each of them is
		// hidden. The forward-wind text still shows.
		HeroStrategyDetailActivity activity = detail(new Intent().putExtra("strategyId", "2"));
		assertEquals(View.GONE, visibility(activity, R.id.tv_skill_dec));
		assertEquals(View.GONE, visibility(activity, R.id.tv_equ_out_door));
		assertEquals(View.GONE, visibility(activity, R.id.tv_equ_kernel));
		assertEquals("法典提高爆发。", text(activity, R.id.tv_forward_wind));
	}

	@Test
	public void aDetailWithoutAnIdAsksForStrategyEleven() {
		// The log is cleared first, so entry 0 under the BaseActivity tag is this activity's
		// request. Without a strategyId extra, that request ends in id 11, and it fails with the
		// failure toast.
		ShadowLog.clear();
		HeroStrategyDetailActivity activity = Robolectric.buildActivity(HeroStrategyDetailActivity.class).setup().get();
		TestSupport.waitFor(() -> "获取攻略详情失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowLog.getLogsForTag("BaseActivity").get(0).msg.endsWith("s=/strategy/detail/id/11"));

		// 没有圣石数据时点等级不做事
		activity.findViewById(LEVELS[2]).performClick();
		// With no stone data, a click on a level tab changes nothing: tab 0 stays highlighted and
		// the stone list has no adapter.
		assertEquals(R.drawable.shengshi_bg_hover, resId(activity.findViewById(LEVELS[0]).getBackground()));
		assertNull(((ListView) activity.findViewById(R.id.lv_stone)).getAdapter());
	}

	@Test
	public void aRecycledRowDropsTheEquipmentAndStonesOfTheStrategyBefore() {
		Gson gson = new Gson();
		// full has one equipment id and one stone group. The second item is a bare new Strategy()
		// with nothing parsed into it.
		Strategy full = gson.fromJson("{\"equInfo\":{\"list\":[{\"id\":\"101\"}]},\"equ\":[{\"id\":\"101\"}],"
				+ "\"stone\":[{\"data\":[{\"name\":\"锋芒\",\"color\":\"1\"}]}]}", Strategy.class);
		List<Strategy> strategies = Arrays.asList(full, new Strategy());
		Context context = RuntimeEnvironment.getApplication();

		BaseAdapter page = new HeroStrategyAdapter(context, strategies);
		View row = page.getView(0, null, null);
		assertEquals(1, ((GridView) row.findViewById(R.id.gv_equipment_demand)).getAdapter().getCount());
		// Reusing row 0's view for the empty strategy must drop the equipment grid's adapter, not
		// keep the previous strategy's item.
		assertNull(((GridView) page.getView(1, row, null).findViewById(R.id.gv_equipment_demand)).getAdapter());

		BaseAdapter hero = new HeroSingleStrategyAdapter(context, strategies);
		row = hero.getView(0, null, null);
		// HeroSingleStrategyAdapter fills both the equipment grid and the stone list. After
		// recycling the row for the empty strategy, both must lose their adapters.
		assertEquals(1, ((ListView) row.findViewById(R.id.lv_stone_attr)).getAdapter().getCount());
		hero.getView(1, row, null);
		assertNull(((GridView) row.findViewById(R.id.gv_equipment_demand)).getAdapter());
		assertNull(((ListView) row.findViewById(R.id.lv_stone_attr)).getAdapter());
	}
}
