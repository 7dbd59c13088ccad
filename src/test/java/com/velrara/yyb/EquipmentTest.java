/*
 * Robolectric tests that walk through the equipment screens. A category tap starts the list
 * activity, a list tap starts the detail, and the detail fills in its name, prices, attribute text
 * and the two recipe grids from the server's data. Each screen is built from the Intent the
 * previous one started, and the helpers wait for loading to finish before anything is asserted.
 */
package com.velrara.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.velrara.yyb.activity.HeroEquipmentActivity;
import com.velrara.yyb.activity.HeroEquipmentDetailActivity;
import com.velrara.yyb.activity.HeroEquipmentListActivity;
import com.velrara.yyb.deadapter.EquipmentGVAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Equipment: the nine categories, a category's item list, an item's detail and its recipe blocks. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

	/**
	 * Runs once before all tests, so every activity here reads from what TestSupport.startServer
	 * brings up.
	 */
	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	/**
	 * Both text helpers cast to TextView, so the id must name one; the Activity form searches the
	 * whole window.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** taps the category's view on the equipment screen and opens the list with the Intent it started */
	private static HeroEquipmentListActivity openCategory(HeroEquipmentActivity equipment, int categoryId) {
		equipment.findViewById(categoryId).performClick();
		// getNextStartedActivity takes the Intent the click produced, and the class check fails
		// the test if the click started anything else.
		Intent intent = shadowOf(equipment).getNextStartedActivity();
		assertEquals(HeroEquipmentListActivity.class.getName(), intent.getComponent().getClassName());
		final HeroEquipmentListActivity list = Robolectric.buildActivity(HeroEquipmentListActivity.class, intent).setup().get();
		// Waits until the grid has an adapter before returning, so callers can read items at once.
		TestSupport.waitFor(() -> ((GridView) list.findViewById(R.id.gv_equipment_list)).getAdapter() != null);
		return list;
	}

	/** opens the detail with the Intent that the activity's last click started */
	private static HeroEquipmentDetailActivity openDetail(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(HeroEquipmentDetailActivity.class.getName(), intent.getComponent().getClassName());
		return detail(intent);
	}

	private static HeroEquipmentDetailActivity detail(Intent intent) {
		final HeroEquipmentDetailActivity detail = Robolectric.buildActivity(HeroEquipmentDetailActivity.class, intent).setup().get();
		// Waits for either a non-empty name or any toast, so the helper returns both for known ids
		// and for ids the server rejects.
		TestSupport.waitFor(() -> text(detail, R.id.activity_equip_detail_equip_name).length() > 0
				|| ShadowToast.getTextOfLatestToast() != null);
		return detail;
	}

	private static EquipmentGVAdapter grid(Activity detail, int gridId) {
		// The cast ties these tests to EquipmentGVAdapter, whose getItem gives entries with getId.
		return (EquipmentGVAdapter) ((GridView) detail.findViewById(gridId)).getAdapter();
	}

	@Test
	public void categoryOpensItsListFromTheServer() {
		// Starts the screen with the Intent TestSupport.openFromLibrary returns for
		// R.id.ll_equipment, while the next test starts it with no Intent.
		Intent intent = TestSupport.openFromLibrary(R.id.ll_equipment);
		HeroEquipmentActivity equipment = Robolectric.buildActivity(HeroEquipmentActivity.class, intent).setup().get();
		assertEquals("装备资料", text(equipment, R.id.tv_title));
		ViewGroup critItem = (ViewGroup) equipment.findViewById(R.id.activity_equipment_item_crit);
		// The first child of the crit entry holds its label.
		assertEquals("暴击", ((TextView) critItem.getChildAt(0)).getText().toString());

		HeroEquipmentListActivity list = openCategory(equipment, R.id.activity_equipment_item_crit);

		assertEquals("暴击", text(list, R.id.tv_title));
		GridView grid = (GridView) list.findViewById(R.id.gv_equipment_list);
		// The crit category holds two items; the second, at position 1, carries the prices checked
		// below along with their label prefixes.
		assertEquals(2, grid.getAdapter().getCount());
		View second = grid.getAdapter().getView(1, null, grid);
		assertEquals("裂隙之刺", text(second, R.id.tv_equipment_name));
		assertEquals("合成价:700", text(second, R.id.tv_equipment_money));
		assertEquals("总价:1300", text(second, R.id.tv_total_price));
		assertEquals("售价:780", text(second, R.id.tv_sale_price));
		// The loading view must be gone once the list is showing.
		assertEquals(View.GONE, list.findViewById(R.id.rl_main_loading).getVisibility());
	}

	@Test
	public void listItemOpensItsDetailWithRecipeBlocks() {
		HeroEquipmentActivity equipment = Robolectric.buildActivity(HeroEquipmentActivity.class).setup().get();
		HeroEquipmentListActivity list = openCategory(equipment, R.id.activity_equipment_item_crit);
		GridView grid = (GridView) list.findViewById(R.id.gv_equipment_list);
		// performItemClick on position 1, with the view from getView, stands in for a tap on the
		// second item.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);

		HeroEquipmentDetailActivity detail = openDetail(list);

		assertEquals("装备详情", text(detail, R.id.tv_title));
		assertEquals("裂隙之刺", text(detail, R.id.activity_equip_detail_equip_name));
		assertEquals("合成价:700", text(detail, R.id.activity_equip_detail_equip_money));
		assertEquals("总价:1300", text(detail, R.id.activity_equip_detail_equip_total_money));
		assertEquals("售价:780", text(detail, R.id.activity_equip_detail_equip_sale_money));
		// Attribute lines are joined by a newline.
		assertEquals("+20% 暴击率\n+15 物理攻击", text(detail, R.id.activity_equip_detail_equip_attr_content));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_equip_detail_synthetic_demand).getVisibility());
		EquipmentGVAdapter parts = grid(detail, R.id.gv_equipment_demand);
		assertEquals(2, parts.getCount());
		// Part items keep the server's order: 501 comes before 101.
		assertEquals("501", parts.getItem(0).getId());
		assertEquals("101", parts.getItem(1).getId());
		// An item that has parts but builds into nothing hides the may-compound block.
		assertEquals(View.GONE, detail.findViewById(R.id.ll_equip_detail_synthetic_may_compound).getVisibility());
	}

	@Test
	public void relatedItemOpensItsDetailAndFinishesTheFirst() {
		// Starts from an int extra of 502, while the last test passes the id as a String, so the
		// detail has to accept both types.
		HeroEquipmentDetailActivity first = detail(new Intent(RuntimeEnvironment.getApplication(),
				HeroEquipmentDetailActivity.class).putExtra("equipmentId", 502));
		GridView parts = (GridView) first.findViewById(R.id.gv_equipment_demand);
		parts.performItemClick(parts.getAdapter().getView(0, null, parts), 0, 0);

		// Tapping a related item must finish the current detail rather than stack a new one on top
		// of it.
		assertTrue(first.isFinishing());
		HeroEquipmentDetailActivity second = openDetail(first);

		assertEquals("猎手手套", text(second, R.id.activity_equip_detail_equip_name));
		assertEquals(View.GONE, second.findViewById(R.id.ll_equip_detail_synthetic_demand).getVisibility());
		// This item builds into others but has no parts, the reverse of the earlier detail.
		assertEquals(View.VISIBLE, second.findViewById(R.id.ll_equip_detail_synthetic_may_compound).getVisibility());
		EquipmentGVAdapter builds = grid(second, R.id.gv_equipment_may_compound);
		assertEquals(2, builds.getCount());
		assertEquals("502", builds.getItem(0).getId());
		assertEquals("702", builds.getItem(1).getId());
	}

	@Test
	public void stringIdNoRecipeAndUnknownId() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeroEquipmentDetailActivity.class);
		HeroEquipmentDetailActivity plain = detail(intent.putExtra("equipmentId", "903"));
		assertEquals("晨露草环", text(plain, R.id.activity_equip_detail_equip_name));
		assertEquals(View.GONE, plain.findViewById(R.id.ll_equip_detail_synthetic_demand).getVisibility());
		assertEquals(View.GONE, plain.findViewById(R.id.ll_equip_detail_synthetic_may_compound).getVisibility());
		// No toast has shown yet, so the later toast check can only come from the unknown id.
		assertNull(ShadowToast.getTextOfLatestToast());

		// The same Intent is reused; putExtra with the same key replaces 903 with 999 for the
		// second activity.
		HeroEquipmentDetailActivity unknown = detail(intent.putExtra("equipmentId", "999"));
		assertEquals("获取装备详情数据失败", ShadowToast.getTextOfLatestToast());
		// A failed load leaves the name empty.
		assertEquals("", text(unknown, R.id.activity_equip_detail_equip_name));
	}
}
