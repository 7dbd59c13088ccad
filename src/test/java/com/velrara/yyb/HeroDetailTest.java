/*
 * Drives the hero detail screen the way a user reaches it: the hero list is built, a row is
 * tapped, and the detail activity is started from the Intent that tap produced, so each test sees
 * the real extras the list passes. openDetail and page are the shared steps. page moves the tab
 * pager by a tap or a swipe, then waits for that page's adapter, because pages fill only after
 * their data comes back. Further tests cover the skins screen opened from the detail, the skill
 * and summary entities on their own, and the empty state after the summary request fails.
 */
package com.velrara.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velrara.yyb.activity.HeroDetailActivity;
import com.velrara.yyb.activity.HeroListActivity;
import com.velrara.yyb.activity.HeroSkinActivity;
import com.velrara.yyb.activity.HeroStrategyDetailActivity;
import com.velrara.yyb.activity.VideoDetailActivity;
import com.velrara.yyb.deadapter.SkillItemAttrAdapter;
import com.velrara.yyb.entity.HeroSkill;
import com.velrara.yyb.entity.HeroSummary;
import com.velrara.yyb.entity.SkillAttrItem;
import com.velrara.yyb.entity.SkillAttribute;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.view.TabSelectViewHeroDetail;
import com.velrara.yyb.view.heroskillview.HeroSkillView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Hero detail and its four pages, the video and skin links, and the skins page. */
@RunWith(RobolectricTestRunner.class)
public class HeroDetailTest {

	@BeforeClass
	public static void server() {
		// Runs once for the whole class, before any test; the names, counts and texts asserted
		// below all assume it has run.
		TestSupport.startServer();
	}

	/** The hero list (as 资料库's 英雄 starts it), a tap on free hero row, the detail from that Intent. */
	private HeroDetailActivity openDetail(int row) {
		// Built with an explicit Intent and setup(), so the list goes through create, start and
		// resume before any row is read.
		HeroListActivity list = Robolectric.buildActivity(HeroListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HeroListActivity.class)).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_hero);
		// The adapter is set only once the free list has loaded; reading rows earlier would hit a
		// null adapter.
		TestSupport.waitFor(() -> rows.getAdapter() != null);
		// Position counts the ad header as row 0, and getView on the ListView's adapter includes
		// that header, so 1 is the first free hero (青棠, id 1) and 2 is the second (墨枢, id 2).
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, 0);
		// Robolectric records the started Intent instead of launching it; the detail is then built
		// from exactly those extras.
		Intent started = shadowOf(list).getNextStartedActivity();
		HeroDetailActivity detail = Robolectric.buildActivity(HeroDetailActivity.class, started).setup().get();
		// The position and type line stays empty until the summary is applied, so non-empty text
		// means the header fields are filled.
		TestSupport.waitFor(() -> text(detail, R.id.tv_position_type).length() > 0);
		return detail;
	}

	/** Taps tab index, or swipes the pager there, and waits for the page's list or grid to get its adapter. */
	private static ListAdapter page(HeroDetailActivity detail, int index, int listId, boolean swipe) {
		TabSelectViewHeroDetail tabs = (TabSelectViewHeroDetail) detail.findViewById(R.id.tsv_hero_type_detail);
		ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_hero_bar);
		if (swipe) {
			pager.setCurrentItem(index);
		} else {
			// A tab tap must move the pager, and a pager swipe must recolour the tab; the same
			// asserts below check both directions.
			tabs.getChildAt(index).performClick();
		}
		assertEquals(index, pager.getCurrentItem());
		int selected = detail.getResources().getColor(R.color.menu_txt_selected_color);
		assertEquals(selected, ((TextView) tabs.getChildAt(index).findViewById(R.id.tv_tab_item)).getCurrentTextColor());
		// This holds only for index greater than 0, which every caller passes; it proves the
		// earlier selection on tab 0 was cleared.
		assertTrue(selected != ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_tab_item)).getCurrentTextColor());
		// The pager builds pages lazily, so the list view itself may not exist yet, not only its
		// adapter.
		TestSupport.waitFor(() -> detail.findViewById(listId) != null
				&& ((AdapterView<?>) detail.findViewById(listId)).getAdapter() != null);
		return (ListAdapter) ((AdapterView<?>) detail.findViewById(listId)).getAdapter();
	}

	private static String text(Object parent, int id) {
		// Accepts either a View or an Activity as the root to search; any other object fails the
		// cast.
		View view = parent instanceof View ? ((View) parent).findViewById(id) : ((Activity) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static View row(ListAdapter adapter, int position) {
		// A null convertView forces a freshly inflated row, so the returned view shows the
		// adapter's current state rather than a recycled one.
		return adapter.getView(position, null, null);
	}

	@Test
	public void headerAndSummary() {
		HeroDetailActivity detail = openDetail(1);
		assertEquals("青棠", text(detail, R.id.tv_title));
		assertEquals("青棠", text(detail, R.id.tv_hero_name));
		assertEquals("雾隐剑客", text(detail, R.id.tv_hero_last_name));
		assertEquals("战士/刺客/上路/打野", text(detail, R.id.tv_position_type));
		assertEquals("4800", text(detail, R.id.tv_get_type_money));
		ImageView icon = (ImageView) detail.findViewById(R.id.iv_hero_base);
		TestSupport.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
		// 背景：backGrdPic 从第 50 行起截取五分之一高后模糊
		View header = detail.findViewById(R.id.ll_hero_summery);
		TestSupport.waitFor(() -> header.getBackground() instanceof BitmapDrawable);
		Bitmap background = ((BitmapDrawable) header.getBackground()).getBitmap();
		// The width is kept, and the height is 240 / 5 = 48, one fifth of the source height as the
		// note above says.
		assertEquals(120, background.getWidth());
		assertEquals(240 / 5, background.getHeight());

		assertEquals("先手切入后排，技能打完立即撤离。", text(detail, R.id.tv_opera));
		assertEquals("适合突进阵容，需要队友跟进控制。", text(detail, R.id.tv_team_type));
		assertTrue(text(detail, R.id.tv_hero_bg).startsWith("青棠自幼在雾谷练剑"));
		// 六边形：类型 1–6 为生命、护甲、法抗、攻击距离、攻击力、攻速；每次绘制重算 11 层各 6 个顶点
		HeroSkillView chart = (HeroSkillView) detail.findViewById(R.id.heroKillView);
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		// Drawn twice on purpose: the base grid must be rebuilt on every draw, so it stays at 11 ×
		// 6 = 66 points instead of growing to 132.
		chart.draw(canvas);
		chart.draw(canvas);
		assertEquals(66, chart.getBaseHeroSkill().size());
		List<HeroSkill> stats = chart.getHeroSkill();
		// Expected level for stat types 1 to 6, in that order.
		int[] levels = { 6, 5, 4, 2, 8, 6 };
		assertEquals(6, stats.size());
		for (int i = 0; i < 6; i++) {
			assertEquals(i + 1, stats.get(i).getSkillType());
			assertEquals(levels[i], stats.get(i).getSkillLevel());
		}
	}

	@Test
	public void skillPageShowsFirstSkillAndSwitches() {
		HeroDetailActivity detail = openDetail(1);
		ListAdapter icons = page(detail, 1, R.id.gv_skill_pic, false);
		assertEquals(3, icons.getCount());
		// The marker shows which skill is selected; on opening, that is skill 0.
		assertEquals(View.VISIBLE, row(icons, 0).findViewById(R.id.iv_skill_point).getVisibility());
		assertEquals(View.GONE, row(icons, 1).findViewById(R.id.iv_skill_point).getVisibility());
		assertEquals("雾步(被动)", text(detail, R.id.tv_choose_skill));
		ListView table = (ListView) detail.findViewById(R.id.lv_skill_attr);
		assertEquals(View.VISIBLE, table.getVisibility());
		// Two rows: the header row plus the single attribute row of the first skill.
		assertEquals(2, table.getAdapter().getCount());
		assertEquals("LV1", text(row(table.getAdapter(), 0), R.id.tv_skill_lv1));

		GridView grid = (GridView) detail.findViewById(R.id.gv_skill_pic);
		// Rows are fetched again after the tap with a null convertView, so the moved marker proves
		// the adapter itself stores the new selection.
		grid.performItemClick(row(icons, 1), 1, 0);
		assertEquals(View.GONE, row(icons, 0).findViewById(R.id.iv_skill_point).getVisibility());
		assertEquals(View.VISIBLE, row(icons, 1).findViewById(R.id.iv_skill_point).getVisibility());
		assertEquals("斩潮(主动)", text(detail, R.id.tv_choose_skill));
		// The header plus two attribute rows of the second skill, so the table follows each pick.
		assertEquals(3, table.getAdapter().getCount());
	}

	@Test
	public void equipmentPageShowsItemGroupsAndPartners() {
		HeroDetailActivity detail = openDetail(1);
		// This page is reached by swiping, so the pager-to-tab sync is tested here; the other
		// equipment grids sit on the same page and are read without a further wait.
		assertEquals(2, page(detail, 2, R.id.gv_hero_dota, true).getCount());
		assertEquals(3, ((GridView) detail.findViewById(R.id.gv_hero_kernel)).getAdapter().getCount());
		assertEquals(2, ((GridView) detail.findViewById(R.id.gv_forward_wind)).getAdapter().getCount());
		assertEquals(2, ((GridView) detail.findViewById(R.id.gv_aganist_wind)).getAdapter().getCount());
		ListAdapter best = ((ListView) detail.findViewById(R.id.lv_best)).getAdapter();
		ListAdapter bad = ((ListView) detail.findViewById(R.id.lv_bad)).getAdapter();
		assertEquals(1, best.getCount());
		assertEquals("铁穗在前排吸收伤害，青棠可以放心切入。", text(row(best, 0), R.id.tv_talent_dec));
		assertEquals("墨枢的减速让青棠难以近身。", text(row(bad, 0), R.id.tv_talent_dec));
	}

	@Test
	public void strategyPageListsHeroStrategiesAndTapOpensOne() {
		HeroDetailActivity detail = openDetail(1);
		ListAdapter strategies = page(detail, 3, R.id.lv_list, false);
		assertEquals(2, strategies.getCount());
		View second = row(strategies, 1);
		assertEquals("雾隐剑客打野节奏", text(second, R.id.tv_title));
		assertEquals("青苔", text(second, R.id.tv_author));
		assertEquals("2015-04-18", text(second, R.id.tv_publish_time));
		assertEquals("57", text(second, R.id.tv_praise_number));
		assertEquals("匹配赛", text(second, R.id.tv_battle));
		// Checks the resource id the opponent icon was created from, since a drawable has no other
		// stable identity in a test.
		assertEquals(R.drawable.vs3, shadowOf(((ImageView) second.findViewById(R.id.iv_aganist)).getDrawable()).getCreatedFromResId());
		assertEquals(2, ((GridView) second.findViewById(R.id.gv_equipment_demand)).getAdapter().getCount());
		assertTrue(text(second, R.id.tv_talent_3).length() > 0);
		ListAdapter stones = ((ListView) second.findViewById(R.id.lv_stone_attr)).getAdapter();
		assertEquals(4, stones.getCount());
		assertEquals("紫色", text(row(stones, 0), R.id.tv_stone_type));
		// Stone rows read as name, attribute:value, then count, e.g. 白金锋芒 物理攻击:5 x3.
		assertEquals("白金锋芒 物理攻击:5 x3", text(row(stones, 0), R.id.tv_stone_type_attr));

		ListView list = (ListView) detail.findViewById(R.id.lv_list);
		// The strategy id goes out as the String "4", although the tapped row is at position 1.
		list.performItemClick(second, 1, 0);
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(HeroStrategyDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("4", started.getStringExtra("strategyId"));
	}

	@Test
	public void videoAndSkinIconsOpenTheirScreens() {
		HeroDetailActivity detail = openDetail(1);
		detail.findViewById(R.id.iv_hero_shipin).performClick();
		Intent video = shadowOf(detail).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
		// The video URL is built from NetConfig's host and the id 1 of this hero.
		assertEquals(NetConfig.getInstance().getURLHost("Infocenter/video.html?id=1"), video.getStringExtra("URL"));

		detail.findViewById(R.id.iv_hero_pifu).performClick();
		Intent skin = shadowOf(detail).getNextStartedActivity();
		assertEquals(HeroSkinActivity.class.getName(), skin.getComponent().getClassName());
		// The skins screen receives the id as the String "1" under ID, while the list sends heroId
		// as an int.
		assertEquals("1", skin.getStringExtra("ID"));
	}

	@Test
	public void skinPageShowsSkinsAndTheSelectedOneAsBackground() {
		// Row 2 is 墨枢, whose skin page has two skins.
		HeroDetailActivity detail = openDetail(2);
		detail.findViewById(R.id.iv_hero_pifu).performClick();
		HeroSkinActivity skins = Robolectric.buildActivity(HeroSkinActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> "墨枢".equals(text(skins, R.id.tv_title)));
		ViewPager pager = (ViewPager) skins.findViewById(R.id.vp_center_skin);
		assertEquals(2, pager.getAdapter().getCount());
		View main = skins.findViewById(R.id.rl_skin_main);
		TestSupport.waitFor(() -> main.getBackground() instanceof BitmapDrawable);
		Bitmap first = ((BitmapDrawable) main.getBackground()).getBitmap();
		// The background is a third of the source height: 240 / 3 = 80.
		assertEquals(240 / 3, first.getHeight());

		pager.setCurrentItem(1);
		// Compares by reference: selecting page 1 must install a new Bitmap.
		TestSupport.waitFor(() -> ((BitmapDrawable) main.getBackground()).getBitmap() != first);
		Bitmap second = ((BitmapDrawable) main.getBackground()).getBitmap();
		// A differing pixel shows the new background came from another image, not from a copy of
		// the first.
		assertTrue(first.getPixel(10, 10) != second.getPixel(10, 10));
	}

	@Test
	public void skillRules() {
		List<HeroSkill> grid = Arrays.asList(new HeroSkill(1, 5, 1f, 2f), new HeroSkill(2, 5, 3f, 4f),
				new HeroSkill(1, 5, 5f, 6f));
		// Two entries match type 1 and level 5; the result has x 5, so the later match wins.
		HeroSkill found = new HeroSkill().getHeroSkillForTypeAndLevel(1, 5, grid);
		assertEquals(5f, found.getxPonit(), 0f);
		// When nothing matches, the result is an empty HeroSkill with type 0 and y 0 rather than
		// null, so callers need no null check.
		HeroSkill none = new HeroSkill().getHeroSkillForTypeAndLevel(3, 5, grid);
		assertEquals(0, none.getSkillType());
		assertEquals(0f, none.getyPoint(), 0f);

		// Keys lv1, lv4 and ad fill level 1, level 4 and the physical bonus; the unknown key x is
		// dropped, and keys that are absent leave null.
		SkillAttribute attribute = new Gson().fromJson("{\"type\":\"伤害\",\"data\":[{\"key\":\"lv1\",\"name\":\"80\"},"
				+ "{\"key\":\"lv4\",\"name\":\"200\"},{\"key\":\"ad\",\"name\":\"60%\"},{\"key\":\"x\",\"name\":\"?\"}]}",
				SkillAttribute.class);
		SkillAttrItem item = attribute.getSkillAttrItem();
		assertEquals("伤害", item.getSkillName());
		assertEquals("80", item.getSkillLv1());
		assertEquals("200", item.getSkillLv4());
		assertEquals("60%", item.getSkillPhysics());
		assertNull(item.getSkillLv2());
		assertNull(item.getSkillMagic());

		// 表头行：非空列表前加 LV1–LV4 / 物理加成 / 法术加成；空或 null 的列表没有行
		HeroDetailActivity activity = Robolectric.buildActivity(HeroDetailActivity.class).get();
		assertEquals(0, new SkillItemAttrAdapter(activity, null).getCount());
		assertEquals(0, new SkillItemAttrAdapter(activity, new ArrayList<SkillAttrItem>()).getCount());
		SkillItemAttrAdapter table = new SkillItemAttrAdapter(activity, Arrays.asList(item));
		// One item gives two rows: the fixed header at position 0, then the item itself.
		assertEquals(2, table.getCount());
		View header = table.getView(0, null, null);
		assertEquals("LV4", text(header, R.id.tv_skill_lv4));
		assertEquals("物理加成", text(header, R.id.tv_skill_physics));
		assertEquals("法术加成", text(header, R.id.tv_skill_magic));
		View data = table.getView(1, null, null);
		assertEquals("伤害", text(data, R.id.tv_skill_attr_name));
		// A null value is shown as -.
		assertEquals("-", text(data, R.id.tv_skill_magic));
	}

	@Test
	public void heroSummaryParcelRoundTrip() {
		HeroSummary summary = new HeroSummary();
		summary.setId("7");
		summary.setFirstName("甲");
		summary.setType(new String[] { "法师" });
		summary.setSpell_resistance("4");
		summary.setArmor("5");
		summary.setLife("6");
		summary.setBackGrdPic("http://p");
		summary.setPos(new String[] { "中路", "下路" });
		Parcel parcel = Parcel.obtain();
		summary.writeToParcel(parcel, 0);
		// Rewinds before reading; otherwise createFromParcel would start at the end of the written
		// data.
		parcel.setDataPosition(0);
		HeroSummary copy = HeroSummary.CREATOR.createFromParcel(parcel);
		assertEquals("7", copy.getId());
		assertEquals("甲", copy.getFirstName());
		// lastName was never set before writing, so null must survive the round trip.
		assertNull(copy.getLastName());
		assertEquals("4", copy.getSpell_resistance());
		assertEquals("5", copy.getArmor());
		assertEquals("6", copy.getLife());
		assertEquals("http://p", copy.getBackGrdPic());
		// Types come first, then positions, all joined with /.
		assertEquals("法师/中路/下路", copy.getPositionAndType());
	}

	@Test
	public void unknownHeroShowsTheFailureToast() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeroDetailActivity.class);
		intent.putExtra("heroName", "无名");
		// An int extra, the same type the list sends, carrying an id the test expects to have no
		// summary.
		intent.putExtra("heroId", 99);
		HeroDetailActivity detail = Robolectric.buildActivity(HeroDetailActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("获取英雄概述数据失败", ShadowToast.getTextOfLatestToast());
		// Nothing was filled in after the failure.
		assertEquals("", text(detail, R.id.tv_hero_name));
		// The pager gets no adapter without a summary, so no detail page is built.
		assertNull(((ViewPager) detail.findViewById(R.id.vp_hero_bar)).getAdapter());

		// 没有概述时视频、皮肤不打开，点标签也留在概述
		detail.findViewById(R.id.iv_hero_shipin).performClick();
		detail.findViewById(R.id.iv_hero_pifu).performClick();
		// Neither icon started an activity.
		assertNull(shadowOf(detail).getNextStartedActivity());
		TabSelectViewHeroDetail tabs = (TabSelectViewHeroDetail) detail.findViewById(R.id.tsv_hero_type_detail);
		tabs.getChildAt(1).performClick();
		// Tab 0 keeps the selected colour, so the tap on tab 1 was ignored.
		assertEquals(detail.getResources().getColor(R.color.menu_txt_selected_color),
				((TextView) tabs.getChildAt(0).findViewById(R.id.tv_tab_item)).getCurrentTextColor());
	}
}
