/*
 * Exercises the stone board: HeroStoneActivity with its StoneMatrixView slots, StoneListActivity
 * for choosing a stone, and the StoneAttr totals shown in the attribute grid. The board's state
 * lives in static fields (HeroStoneActivity.stoneAttrList, stoneAttrAll and
 * StoneMatrixView.stoneMatrixList) that survive from one test to the next, so emptyBoard resets
 * them before each one. A pick is a round trip: tap a slot, take the Intent it started, build the
 * list from it, click a stone so the list finishes, then cycle the board through its lifecycle.
 * Stone values come from the local server.
 */
package com.velrara.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velrara.yyb.activity.HeroStoneActivity;
import com.velrara.yyb.activity.StoneListActivity;
import com.velrara.yyb.deadapter.StoneAttrAdapter;
import com.velrara.yyb.entity.StoneAttr;
import com.velrara.yyb.entity.StoneAttrForJson;
import com.velrara.yyb.view.StoneMatrix;
import com.velrara.yyb.view.StoneMatrixView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Stones: the board, picking stones of a slot's colour and level, the totalled attributes, reset. */
@RunWith(RobolectricTestRunner.class)
public class StoneTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void emptyBoard() {
		// Without this reset, stones picked in an earlier test would still fill slots and add to
		// the totals. A fresh StoneAttrForJson also makes board() wait for the attribute names
		// again.
		HeroStoneActivity.stoneAttrList.clear();
		HeroStoneActivity.stoneAttrAll = new StoneAttrForJson();
		for (StoneMatrix slot : StoneMatrixView.stoneMatrixList) {
			slot.setSelect(false);
			slot.setStoneBitamp(null);
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** the board opened as the library's 符石 row opens it, once the attribute names have loaded */
	private static ActivityController<HeroStoneActivity> board() {
		// setup() alone is not enough, because the attribute names arrive asynchronously. The wait
		// for getAttrList to become non-null ensures totals can be shown with their names.
		ActivityController<HeroStoneActivity> board = Robolectric.buildActivity(HeroStoneActivity.class,
				TestSupport.openFromLibrary(R.id.ll_stone)).setup();
		TestSupport.waitFor(() -> HeroStoneActivity.stoneAttrAll.getAttrList() != null);
		return board;
	}

	/** ACTION_UP in the middle of the slot at list position pos (touch boxes on the 900-unit grid) */
	private static void tap(HeroStoneActivity board, int pos) {
		// Finds the slot's centre in screen pixels. wWidth and wHeight are the slot's corner on
		// the 900-unit grid, half is half its outer width (the big width for the slot with index
		// 10), and the sum is scaled by the view's zoom. Example: a corner at 100,200 with an
		// outer width of 80 and a zoom of 1.2 gives (140·1.2, 240·1.2) = (168, 288).
		StoneMatrixView view = (StoneMatrixView) board.findViewById(R.id.smv_sone);
		StoneMatrix slot = StoneMatrixView.stoneMatrixList.get(pos);
		float half = (slot.getIndex() == 10 ? slot.STONE_OUTSIDE_BIG_WIDTH : slot.STONE_OUTSIDE_WIDTH) / 2;
		float zoom = view.getScreenZoom();
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (slot.getwWidth() + half) * zoom,
				(slot.getwHeight() + half) * zoom, 0);
		// The view reacts to ACTION_UP alone, so no DOWN is sent. recycle hands the event back to
		// the pool once it is dispatched.
		view.dispatchTouchEvent(up);
		up.recycle();
	}

	/** taps an empty slot and opens the stone list with the Intent the board started */
	private static StoneListActivity openList(HeroStoneActivity board, int pos) {
		tap(board, pos);
		// An empty slot starts StoneListActivity. That Intent carries the slot's colour and index,
		// and the list is built from it unchanged.
		Intent intent = shadowOf(board).getNextStartedActivity();
		assertEquals(StoneListActivity.class.getName(), intent.getComponent().getClassName());
		final StoneListActivity list = Robolectric.buildActivity(StoneListActivity.class, intent).setup().get();
		// The stone grid is filled from the server, so the list is returned only once it has an
		// adapter.
		TestSupport.waitFor(() -> grid(list).getAdapter() != null);
		return list;
	}

	private static GridView grid(StoneListActivity list) {
		return (GridView) list.findViewById(R.id.gv_stone_type);
	}

	/** taps the stone at position stone of the list's grid; the list closes and the board comes back */
	private static void pickStone(ActivityController<HeroStoneActivity> board, StoneListActivity list, int stone) {
		GridView grid = grid(list);
		// Idling first lets the grid lay out its children, so getChildAt(stone) is not null when
		// it is clicked.
		ShadowLooper.idleMainLooper();
		grid.performItemClick(grid.getChildAt(stone), stone, 0);
		assertTrue(list.isFinishing());
		// After the list finishes, the board is walked through pause, stop, restart, start and
		// resume, the way a real return to it would go. The checks that follow rely on the board
		// having picked up the chosen stone on that return.
		board.pause().stop().restart().start().resume();
	}

	private static void pick(ActivityController<HeroStoneActivity> board, int pos, int stone) {
		pickStone(board, openList(board.get(), pos), stone);
	}

	/** "name:value" of each row of the board's attribute grid */
	private static List<String> attributes(HeroStoneActivity board) {
		// Each row is built fresh with getView(i, null, grid) instead of read from laid-out
		// children, so rows off screen count too. A null adapter yields an empty list, and sorting
		// makes the comparison independent of adapter order.
		GridView grid = (GridView) board.findViewById(R.id.gv_stone_attr);
		ListAdapter adapter = grid.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, grid);
			rows.add(text(row, R.id.tv_stone_attr_name) + text(row, R.id.tv_stone_attr_value));
		}
		Collections.sort(rows);
		return rows;
	}

	private static int resetIcon(HeroStoneActivity board) {
		// Reports which drawable resource the reset icon was made from, so its two states can be
		// compared by id.
		return shadowOf(((ImageView) board.findViewById(R.id.iv_reset)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void twoStonesSharingAKeyShowTheirSum() {
		ActivityController<HeroStoneActivity> controller = board();
		HeroStoneActivity board = controller.get();
		assertEquals("圣石", text(board.getWindow().getDecorView(), R.id.tv_title));
		// On an empty board the attribute title is hidden and the reset icon is reset_enable.
		assertEquals(View.GONE, board.findViewById(R.id.tv_stone_attr_title).getVisibility());
		assertEquals(R.drawable.reset_enable, resetIcon(board));

		pick(controller, 0, 0); // 紫色 slot 1: 白金锋芒, ad 5
		pick(controller, 9, 0); // 红色 slot 10: 白金赤锋, ad 3

		assertNotNull(StoneMatrixView.stoneMatrixList.get(0).getStoneBitamp());
		assertNotNull(StoneMatrixView.stoneMatrixList.get(9).getStoneBitamp());
		// Both stones share the physical attack key, so 5 and 3 collapse into one row of 8.0. The
		// summed value is printed as a float.
		assertEquals(Arrays.asList("物理攻击:8.0"), attributes(board));
		assertEquals(View.VISIBLE, board.findViewById(R.id.tv_stone_attr_title).getVisibility());
		// With stones placed, the title shows and the reset icon switches to reset_disenable.
		assertEquals(R.drawable.reset_disenable, resetIcon(board));
	}

	@Test
	public void tappingAFilledSlotDropsItsAttributes() {
		ActivityController<HeroStoneActivity> controller = board();
		HeroStoneActivity board = controller.get();
		pick(controller, 0, 0); // 紫色 slot 1: ad 5
		pick(controller, 1, 0); // 绿色 slot 2: 白金坚岩, armor 9

		// Tapping a filled slot empties it instead of opening the list, so no Intent is started,
		// and slot 0 loses both its selection and its bitmap.
		tap(board, 0);

		assertNull(shadowOf(board).getNextStartedActivity());
		assertFalse(StoneMatrixView.stoneMatrixList.get(0).isSelect());
		assertNull(StoneMatrixView.stoneMatrixList.get(0).getStoneBitamp());
		assertNotNull(StoneMatrixView.stoneMatrixList.get(1).getStoneBitamp());
		// Only slot 2's armour is left. It stays "9" rather than "9.0", because nothing was added
		// to it.
		assertEquals(Arrays.asList("护甲:9"), attributes(board));
	}

	@Test
	public void resetEmptiesBoardAndGrid() {
		ActivityController<HeroStoneActivity> controller = board();
		HeroStoneActivity board = controller.get();
		pick(controller, 0, 0);
		pick(controller, 1, 0);

		// Reset clears every slot, empties the attribute grid's adapter, hides the title and
		// restores the reset_enable icon: the same state as a fresh board.
		board.findViewById(R.id.iv_reset).performClick();

		for (StoneMatrix slot : StoneMatrixView.stoneMatrixList) {
			assertFalse(slot.isSelect());
			assertNull(slot.getStoneBitamp());
		}
		assertEquals(0, ((GridView) board.findViewById(R.id.gv_stone_attr)).getAdapter().getCount());
		assertEquals(View.GONE, board.findViewById(R.id.tv_stone_attr_title).getVisibility());
		assertEquals(R.drawable.reset_enable, resetIcon(board));
	}

	@Test
	public void levelTabsSwitchTheList() {
		ActivityController<HeroStoneActivity> controller = board();
		// Slot 10 at list position 9 passes stoneType 4 and stoneIndex 9, and the list opens on
		// the platinum tab.
		StoneListActivity list = openList(controller.get(), 9); // slot 10, 红色
		assertEquals(4, list.getIntent().getIntExtra("stoneType", 0));
		assertEquals(9, list.getIntent().getIntExtra("stoneIndex", 0));
		assertEquals("圣石选择", text(list.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("白金赤锋 物理攻击:3", firstStone(list));
		assertMarker(list, R.id.iv_platinum_trangle);

		// Each level tab reloads the grid with that level's version of the stones (2.4 for gold,
		// 0.6 for iron) and moves the triangle marker under itself.
		list.findViewById(R.id.ll_gold).performClick();
		assertEquals("黄金赤锋 物理攻击:2.4", firstStone(list));
		assertMarker(list, R.id.iv_gold_trangle);

		list.findViewById(R.id.ll_iron).performClick();
		assertEquals("黑铁赤锋 物理攻击:0.6", firstStone(list));
		assertMarker(list, R.id.iv_iron_trangle);

		pickStone(controller, list, 0);
		// The stone picked from the iron tab puts its 0.6 on the board, so the chosen level
		// survives the return.
		assertEquals(Arrays.asList("物理攻击:0.6"), attributes(controller.get()));
	}

	private static String firstStone(StoneListActivity list) {
		GridView grid = grid(list);
		View row = grid.getAdapter().getView(0, null, grid);
		return text(row, R.id.tv_stone_name) + " " + text(row, R.id.tv_stone_attr);
	}

	private static void assertMarker(StoneListActivity list, int shown) {
		// Exactly one of the five triangles may be visible, the one for shown, and the rest must
		// be GONE.
		for (int id : new int[] { R.id.iv_platinum_trangle, R.id.iv_gold_trangle, R.id.iv_silver_trangle,
				R.id.iv_bronze_trangle, R.id.iv_iron_trangle }) {
			assertEquals(id == shown ? View.VISIBLE : View.GONE, list.findViewById(id).getVisibility());
		}
	}

	private static StoneAttr attr(String key, String value) {
		StoneAttr attr = new StoneAttr();
		attr.setKey(key);
		attr.setValue(value);
		return attr;
	}

	@Test
	public void hasSameAttrSumsPercentAndUnparsableValues() {
		// Worked cases: as gives 1.5 + 1.5 = 3.0%. crit gives 2 + 1.2 = 3.2%, with the % taken
		// from the later value. ad gives 0 + 3 = 3.0, since the earlier "abc" counts as 0. hp
		// gives 0.0, since the later "x" zeroes the sum.
		List<StoneAttr> summed = StoneAttr.hasSameAttr(Arrays.asList(attr("as", "1.5%"), attr("as", "1.5%"),
				attr("crit", "2"), attr("crit", "1.2%"), attr("ad", "abc"), attr("ad", "3"), attr("hp", "60"), attr("hp", "x")));
		List<String> values = new ArrayList<String>();
		for (StoneAttr attr : summed) {
			values.add(attr.getKey() + "=" + attr.getValue());
		}
		Collections.sort(values);
		// the later value decides the "%"; an unparsable later value makes the sum 0, an earlier one counts 0
		assertEquals(Arrays.asList("ad=3.0", "as=3.0%", "crit=3.2%", "hp=0.0"), values);
		// A null list gives an empty result instead of throwing.
		assertTrue(StoneAttr.hasSameAttr(null).isEmpty());
	}

	@Test
	public void failedStoneListShowsToast() {
		// stoneType 5 has no list on the server, so the request fails and only the failure toast
		// appears.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoneListActivity.class)
				.putExtra("stoneType", 5).putExtra("stoneIndex", 0);
		StoneListActivity list = Robolectric.buildActivity(StoneListActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("获取装备详情数据失败", ShadowToast.getTextOfLatestToast());
		// After the failure the grid has no adapter. Tabs still move the marker, but they set no
		// adapter without data.
		assertNull(grid(list).getAdapter());
		list.findViewById(R.id.ll_gold).performClick();
		assertMarker(list, R.id.iv_gold_trangle);
		assertNull(grid(list).getAdapter());

		// 应答只有白金：其余等级显示空表
		list.onSuccess("{\"code\":200,\"data\":{\"stoneList\":{\"platinum\":{\"list\":[{\"name\":\"白金锋芒\"}]}}}}");
		// Calling onSuccess directly fills the platinum tab with its one stone. The silver tab
		// then has an adapter, but with no rows.
		assertEquals(1, grid(list).getAdapter().getCount());
		list.findViewById(R.id.ll_silver).performClick();
		assertMarker(list, R.id.iv_silver_trangle);
		assertEquals(0, grid(list).getAdapter().getCount());
	}

	@Test
	public void aRecycledAttributeRowShowsOnlyASelectedAttribute() {
		StoneAttr picked = attr("ad", "5");
		picked.setName("物理攻击");
		picked.setSelect(true);
		// Only the first attribute is selected; the hp attribute is left unselected.
		StoneAttrAdapter adapter = new StoneAttrAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(picked, attr("hp", "60")));
		View row = adapter.getView(0, null, null);
		assertEquals("物理攻击:5", text(row, R.id.tv_stone_attr_name) + text(row, R.id.tv_stone_attr_value));
		// Row 0's view is passed back in as the recycled view for position 1. Because hp is not
		// selected, both text views must be blanked, or the row would keep showing the attack
		// value.
		adapter.getView(1, row, null);
		assertEquals("", text(row, R.id.tv_stone_attr_name) + text(row, R.id.tv_stone_attr_value));
	}
}
