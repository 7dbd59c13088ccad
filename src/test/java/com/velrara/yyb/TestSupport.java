/*
 * Helpers for the Robolectric tests: `startServer` brings up the local content server, `waitFor`
 * pumps the main looper until a condition on the app's background work holds, and
 * `openFromLibrary` builds on `waitFor` to drive the main screen.
 */
package com.velrara.yyb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velrara.yyb.main.MainBoxActivity;
import com.velrara.yyb.view.TabSelectBottomView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.server.ContentServer;

/** Test helpers: the content server stand-in, and waiting for the app's background requests. */
public final class TestSupport {

	private TestSupport() {
	}

	public static void startServer() {
		// This is safe to call from every test class, because `ensureStarted` returns at once
		// after the first start in the JVM.
		ContentServer.ensureStarted();
	}

	/** Main screen, bottom tab 资料库, tap the entry: the Intent that tap started. */
	public static Intent openFromLibrary(int entryId) {
		// `setup()` takes the activity through create, start and resume, so its views exist before
		// the tab is clicked.
		MainBoxActivity main = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
		((TabSelectBottomView) main.findViewById(R.id.include_btm_tools)).getChildAt(3).performClick();
		// The entry only appears after the library content has loaded from the server, so a click
		// right after the tab switch could find no view.
		waitFor(() -> main.findViewById(entryId) != null);
		main.findViewById(entryId).performClick();
		// This returns and consumes the next started Intent; it is null if the click started
		// nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	/** Runs the main looper until the condition holds; the app's requests answer from other threads. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Running the queued main-looper tasks delivers any results the background threads
			// have posted before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is checked before the deadline, so one that turns true in the last
			// pass still wins over the timeout.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
