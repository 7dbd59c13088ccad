/*
 * Drives the main screen's news and video pages, their detail activities, and the wallpaper grid
 * and gallery under Robolectric, against the local HTTP server that server() starts once for the
 * class. Each test builds an activity, reads from the WebView's shadow the URL it last loaded, and
 * builds the next activity from the Intent the previous one started, so a chain of screens is
 * walked one captured Intent at a time. Page links are fetched over real HTTP by firstLink and
 * then handed to the WebView's client, because the shadowed WebView only records URLs. The main
 * looper is advanced by hand with idle, so animations and long presses are deterministic.
 */
package com.velrara.yyb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.velrara.yyb.activity.NewsDetailActivity;
import com.velrara.yyb.activity.ShowHeroPicActivity;
import com.velrara.yyb.activity.ShowHeroPicSkinActivity;
import com.velrara.yyb.activity.VideoDetailActivity;
import com.velrara.yyb.main.MainBoxActivity;
import com.velrara.yyb.view.TabSelectBottomView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The news and video pages and their detail screens, the wallpapers and saving one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsVideoWallpaperTest {

	/**
	 * Built from the system property yyb.port. If the property is missing, the concatenation
	 * yields the text "null" as the port, and every expected URL below then mismatches.
	 */
	private static final String BASE = "http://127.0.0.1:" + System.getProperty("yyb.port") + "/";

	@BeforeClass
	public static void server() {
		// Runs once before any test, because every page, list and detail below is fetched from
		// this server.
		TestSupport.startServer();
	}

	/** the first link of the page at url, as the stand-in serves it */
	private static String firstLink(String url) throws Exception {
		// Reads the whole body as UTF-8 and returns the first href value. The assertTrue makes a
		// page without links fail as an assertion, instead of group(1) throwing
		// IllegalStateException after a failed find.
		try (InputStream in = new URL(url).openStream()) {
			Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			assertTrue(link.find());
			return link.group(1);
		}
	}

	/** follows a link in the page as the WebView would: through its WebViewClient */
	private static boolean follow(WebView webView, String url) {
		// A true result means the client handled the URL itself, here by starting a detail
		// activity, instead of letting the WebView load it in place.
		return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
	}

	private static String title(Activity activity) {
		// Every screen here shares the title bar view tv_title, so one lookup serves the news,
		// video and wallpaper screens.
		return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
	}

	private static void idle(long millis) {
		// Moves the paused main looper's clock forward by millis and runs every message that falls
		// due. This is how posted delays and view animations get to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void aNewsButtonLoadsItsListAndAFollowedLinkOpensTheNewsDetail() throws Exception {
		// setup() runs create, start, postCreate, resume and visible, so the news WebView has
		// already loaded its default list before the first assertion.
		MainBoxActivity main = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
		WebView news = (WebView) main.findViewById(R.id.wv_news);
		// The default list is the index page with an empty query, so the trailing question mark is
		// part of the expected URL.
		assertEquals(BASE + "Infocenter/index.html?", shadowOf(news).getLastLoadedUrl());
		View page = (View) news.getParent();
		Button[] buttons = { (Button) page.findViewById(R.id.btn_news_1), (Button) page.findViewById(R.id.btn_news_2),
				(Button) page.findViewById(R.id.btn_news_3) };

		// The third button (index 2 in the array) selects the list with type=2.
		buttons[2].performClick();
		String list = shadowOf(news).getLastLoadedUrl();
		assertEquals(BASE + "Infocenter/index.html?type=2", list);
		// The selected button is given the shape_news_button background and white text, while the
		// other two go back to black. Comparing all three colours at once catches a stale
		// highlight on another button.
		assertEquals(R.drawable.shape_news_button, shadowOf(buttons[2].getBackground()).getCreatedFromResId());
		assertArrayEquals(new int[] { Color.BLACK, Color.BLACK, Color.WHITE }, new int[] { buttons[0].getCurrentTextColor(),
				buttons[1].getCurrentTextColor(), buttons[2].getCurrentTextColor() });

		// The server's type-2 list links first to detail id 3, which ties this list to the detail
		// checked next.
		String link = firstLink(list);
		assertEquals(BASE + "Infocenter/detail.html?id=3", link);
		assertTrue(follow(news, link));
		// getNextStartedActivity pops the Intent that following the link started; a second call
		// would not return the same Intent again.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
		// The detail is built from that same Intent and must load exactly the followed URL, so the
		// link reaches the detail only through the Intent.
		assertEquals(link, shadowOf((WebView) detail.findViewById(R.id.wv_news)).getLastLoadedUrl());
		assertEquals("资讯详情", title(detail));
		// The left bar acts as back: a click finishes the detail activity.
		detail.findViewById(R.id.ll_left_bar).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aFollowedVideoLinkOpensTheVideoDetailWhoseBarATapSlidesInAndOut() throws Exception {
		MainBoxActivity main = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
		((TabSelectBottomView) main.findViewById(R.id.include_btm_tools)).getChildAt(1).performClick();
		// The second child of the bottom bar, clicked just before, turned the main screen to the
		// video page. Its buttons are found through the WebView's parent, as on the news page.
		WebView videos = (WebView) main.findViewById(R.id.wv_video);
		View page = (View) videos.getParent();
		page.findViewById(R.id.btn_news_4).performClick();
		String list = shadowOf(videos).getLastLoadedUrl();
		// btn_news_4 loads the videos list, again with an empty query after the question mark.
		assertEquals(BASE + "Infocenter/videos.html?", list);
		// Only the tapped button turns white; btn_news_1 stays black.
		assertEquals(Color.WHITE, ((Button) page.findViewById(R.id.btn_news_4)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((Button) page.findViewById(R.id.btn_news_1)).getCurrentTextColor());

		String link = firstLink(list);
		assertTrue(follow(videos, link));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, next).setup().get();
		WebView shown = (WebView) detail.findViewById(R.id.wv_video);
		assertEquals(link, shadowOf(shown).getLastLoadedUrl());
		assertEquals("攻略视频", title(detail));
		View bar = detail.findViewById(R.id.ll_video_detail_bar);
		// Half a second after creation the control bar is already hidden, so the first check sees
		// GONE before any tap.
		idle(500);
		assertEquals(View.GONE, bar.getVisibility());

		// Each ACTION_UP on the video WebView toggles the bar: the first tap shows it and the
		// second hides it. After each tap, 500 ms are idled so the slide finishes before the
		// visibility is read.
		int[] expected = { View.VISIBLE, View.GONE };
		for (int visibility : expected) {
			// The event time is taken from SystemClock.uptimeMillis, which follows the looper
			// clock that idle advances.
			long now = SystemClock.uptimeMillis();
			shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
			idle(500);
			assertEquals(visibility, bar.getVisibility());
		}
	}

	@Test
	public void aWallpaperTapOpensTheGalleryThereAndSavingWritesAJpegFile() throws Exception {
		// openFromLibrary returns the Intent that the library's rl_hero_pic row started, and the
		// assertion pins it to ShowHeroPicActivity.
		Intent next = TestSupport.openFromLibrary(R.id.rl_hero_pic);
		assertEquals(ShowHeroPicActivity.class.getName(), next.getComponent().getClassName());
		ShowHeroPicActivity pics = Robolectric.buildActivity(ShowHeroPicActivity.class, next).setup().get();
		assertEquals("精美壁纸", title(pics));
		GridView grid = (GridView) pics.findViewById(R.id.gv_hero_pic);
		// The grid fills only after the server answers. The wait also needs at least three
		// laid-out children, because the next line clicks child 2.
		TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 2);

		// Clicking position 2 passes the whole list of picture URLs as HeroSkin, one per grid
		// item. Positions count from 0 and file numbers from 1, so position 2 is skin_1_3.png.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		next = shadowOf(pics).getNextStartedActivity();
		ArrayList<String> skins = next.getStringArrayListExtra("HeroSkin");
		assertEquals(grid.getAdapter().getCount(), skins.size());
		assertEquals(BASE + "pic/skin_1_3.png", skins.get(2));
		ShowHeroPicSkinActivity gallery = Robolectric.buildActivity(ShowHeroPicSkinActivity.class, next).setup().get();
		Gallery pictures = (Gallery) gallery.findViewById(R.id.gly_pic_skin);
		// The gallery opens on the tapped position, 2, not on the first picture.
		assertEquals(2, pictures.getSelectedItemPosition());
		View title = gallery.findViewById(R.id.rl_title);
		// The title bar starts hidden. Each click on the shown picture toggles it: GONE, then
		// VISIBLE, then GONE again.
		assertEquals(View.GONE, title.getVisibility());
		pictures.performItemClick(pictures.getSelectedView(), 2, 2);
		assertEquals(View.VISIBLE, title.getVisibility());
		pictures.performItemClick(pictures.getSelectedView(), 2, 2);
		assertEquals(View.GONE, title.getVisibility());

		// a long press on the picture shown
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, never an UP. After 1000 ms of idled time the press counts as a
		// long press, and the save dialog appears.
		pictures.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pictures.getWidth() / 2, pictures.getHeight() / 2, 0));
		idle(1000);
		// If no dialog was shown this is null, and the next line fails with a NullPointerException
		// rather than an assertion.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// the app puts 确定 (save) on the negative button and 取消 on the positive one
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Clicking the save button and then idling lets the save run to the end, writing the file
		// and posting the toast before the checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// listFiles returns null when freebox/image was never created, so a save that wrote
		// nothing fails here with a NullPointerException. Otherwise exactly one .jpg is expected.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "freebox/image").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		byte[] data = Files.readAllBytes(saved[0].toPath());
		// The first two bytes must be the JPEG start-of-image marker, FF D8, so the content is
		// really JPEG and not just the file name.
		assertEquals((byte) 0xFF, data[0]);
		assertEquals((byte) 0xD8, data[1]);
		assertEquals("截图已保存到根目录freebox文件夹下", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyUrlLeavesTheDetailPagesBlank() {
		// An empty URL extra must leave the WebView untouched, so getLastLoadedUrl stays null, yet
		// the title is still set.
		Intent empty = new Intent().putExtra("URL", "");
		NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, empty).setup().get();
		assertNull(shadowOf((WebView) news.findViewById(R.id.wv_news)).getLastLoadedUrl());
		assertEquals("资讯详情", title(news));
		// Built with no Intent at all, the video detail likewise loads nothing.
		VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
		assertNull(shadowOf((WebView) video.findViewById(R.id.wv_video)).getLastLoadedUrl());
	}

	@Test
	public void aFailedWallpaperListShowsItsToast() {
		ShowHeroPicActivity pics = Robolectric.buildActivity(ShowHeroPicActivity.class).setup().get();
		// onSuccess is called directly with a body whose code is 404. A non-success code is shown
		// as the failure toast, without a network round trip.
		pics.onSuccess("{\"code\":404,\"info\":\"no such page\",\"data\":null}");
		assertEquals("获取英雄皮肤列表数据失败", ShadowToast.getTextOfLatestToast());
	}
}
