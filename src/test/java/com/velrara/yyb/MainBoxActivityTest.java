/*
 * Starts the app through the launch Intent the package manager reports, as a launcher would. It
 * then checks the main screen: its first page, the four bottom tabs, and the title and header
 * banner, which both change when the library tab is chosen. It also checks that back must be
 * pressed twice to finish, and that TActivity opens on its loading layout.
 */
package com.velrara.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrara.yyb.activity.TActivity;
import com.velrara.yyb.main.MainApplication;
import com.velrara.yyb.main.MainBoxActivity;
import com.velrara.yyb.view.CustomViewPager;
import com.velrara.yyb.view.TabSelectBottomView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's start: the launcher screen, its bottom tabs, the double back press, the loading screen. */
@RunWith(RobolectricTestRunner.class)
public class MainBoxActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	private MainBoxActivity startLauncher() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.velrara.yyb");
		assertEquals(MainBoxActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainBoxActivity.class, launch).setup().get();
	}

	@Test
	public void launcherShowsFirstPageTabsAndTitleThenTurnsToLibrary() {
		MainBoxActivity activity = startLauncher();
		// The manifest must name MainApplication as the application class.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);

		CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.view_pager);
		TabSelectBottomView tabs = (TabSelectBottomView) activity.findViewById(R.id.include_btm_tools);
		TextView title = (TextView) activity.findViewById(R.id.tv_title);
		LinearLayout header = (LinearLayout) activity.findViewById(R.id.ll_header_banner);
		assertEquals(0, pager.getCurrentItem());
		assertNotNull(activity.findViewById(R.id.wv_news));
		assertEquals(4, tabs.getChildCount());
		assertEquals("资料库", ((TextView) tabs.getChildAt(3).findViewById(R.id.tv_tab_item)).getText().toString());
		assertEquals("咨讯", title.getText().toString());
		// The header banner is hidden on the first page.
		assertEquals(View.GONE, header.getVisibility());

		tabs.getChildAt(3).performClick();
		// Runs the work the tab switch posted to the main thread before any state is read.
		ShadowLooper.idleMainLooper();

		assertEquals(3, pager.getCurrentItem());
		assertEquals("资料库", title.getText().toString());
		assertEquals(View.VISIBLE, header.getVisibility());
		// The library page holds the hero entry that the other test classes tap.
		assertNotNull(activity.findViewById(R.id.ll_hero));
	}

	@Test
	public void secondBackPressWithinTwoSecondsFinishes() {
		MainBoxActivity activity = startLauncher();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// The first press is consumed and only shows a toast.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(activity.isFinishing());
		assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());

		// The second press comes at once, well within two seconds, and finishes the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tActivityShowsTheLoadingLayout() {
		TActivity activity = Robolectric.buildActivity(TActivity.class).setup().get();
		// At start, the network loading view is shown and the paused-loading view is hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_main_loading).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_net_loding).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_pause_net_loding).getVisibility());
	}
}
