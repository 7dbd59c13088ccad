package com.velrara.yyb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;

/** Test helpers: the content server stand-in, and waiting for the app's background requests. */
public final class TestSupport {

	private TestSupport() {
	}

	public static void startServer() {
		ContentServer.ensureStarted();
	}

	/** Runs the main looper until the condition holds; the app's requests answer from other threads. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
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
