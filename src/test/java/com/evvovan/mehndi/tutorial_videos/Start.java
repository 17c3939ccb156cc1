/*
 * Runs as one Robolectric test with native graphics, so drawing the decor view renders real
 * pixels.
 */
package com.evvovan.mehndi.tutorial_videos;

import static com.evvovan.mehndi.tutorial_videos.MehndiTutorials_PlayListTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import videoapi.VideoApiServer;

/**
 * The start, out of the plain test run: serves the video API stand-in, launches the manifest's launcher activity
 * under Robolectric against it, prints the titles of the rows it shows and writes the screen to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		VideoApiServer server = new VideoApiServer(0);
		System.setProperty("api.url", server.url());
		Context app = RuntimeEnvironment.getApplication();
		// The launcher comes from the merged manifest, so whichever activity it names is started,
		// not a fixed class.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();

		ListView listView = activity.findViewById(R.id.listView);
		// The child-count check matters because thumbnailsShown is true for an empty list.
		waitFor(() -> listView.getChildCount() > 0 && thumbnailsShown(listView));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lets Picasso's fade-in end
		for (int i = 0; i < listView.getChildCount(); i++) {
			System.out.println(((TextView) listView.getChildAt(i).findViewById(R.id.tv_title)).getText());
		}

		View screen = activity.getWindow().getDecorView();
		// The sizes come from the layout done during setup.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream does not create the
		// target folder, so it must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.stop();
	}
}
