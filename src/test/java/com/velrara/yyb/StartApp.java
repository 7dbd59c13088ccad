/*
 * Opens whatever activity the manifest declares as launcher, gives it two seconds of wall-clock
 * time, then draws its decor view into an ARGB_8888 bitmap and writes it to
 * target/main-screen.png. The launcher class comes from the package manager's launch Intent, and
 * the activity is built with that same Intent, so it receives what a real launch would pass.
 * NATIVE graphics mode lets the draw call render real pixels.
 */
package com.velrara.yyb;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the content server stand-in, opens
 * the manifest's launcher activity under Robolectric and saves its screen as target/main-screen.png.
 * The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The launcher's content comes from the local server, so the server must be running before
		// the activity is built.
		TestSupport.startServer();
		// getLaunchIntentForPackage returns null when no activity has the launcher category, and
		// the next line would then throw.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		long end = System.currentTimeMillis() + 2000;
		// The condition becomes true only after 2000 ms of real time, so the wait doubles as a
		// fixed pause that lets background loads land.
		TestSupport.waitFor(() -> System.currentTimeMillis() > end);

		View screen = activity.getWindow().getDecorView();
		// The size is taken from the laid-out decor view; a width or height of zero would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target", "main-screen.png");
		try (OutputStream out = new FileOutputStream(file)) {
			// The quality argument 100 has no effect for PNG, which is lossless.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A non-empty file is the only check; the printed path shows where to look at the screen.
		assertTrue(file.length() > 0);
		System.out.println("Started " + launcher.getName() + "; screen saved as " + file.getAbsolutePath());
	}
}
