/*
 * Tests the player activity under Robolectric, opened with the same "id" extra that a playlist row
 * sends, and reuses launch, setOnline and text from the playlist test. No video API server runs
 * here. The stub player view only records the URL it loads in the shadow WebView. The ad stubs
 * turn the banners into "Ad" text, the interstitial into a dialog and the back-key ad into a
 * toast.
 */
package com.evvovan.mehndi.tutorial_videos;

import static com.evvovan.mehndi.tutorial_videos.MehndiTutorials_PlayListTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MehndiTutorials_PlayerTest {

	/** Opens the player as a tap on a playlist row does. */
	private static ActivityController<MehndiTutorials_Player> open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MehndiTutorials_Player.class).putExtra("id", "x7004mh");
		ActivityController<MehndiTutorials_Player> controller =
				Robolectric.buildActivity(MehndiTutorials_Player.class, intent).setup();
		// Runs the posted interstitial load so the app can show the ad before the test checks for
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static ShadowWebView player(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.dmWebVideoView));
	}

	@Test
	public void playsTheVideoWithBannersAndAnInterstitial() {
		MehndiTutorials_Player activity = open().get();

		assertTrue(activity.findViewById(R.id.dmWebVideoView).isShown());
		assertEquals(View.GONE, activity.findViewById(R.id.r_network).getVisibility());
		// The stub player's load builds the embed URL ending in the video id.
		assertTrue(player(activity).getLastLoadedUrl().endsWith("/x7004mh"));
		assertEquals("Ad", text(activity, R.id.adView));
		assertEquals("Ad", ((TextView) ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0)).getText());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void offlineShowsTheErrorLayoutAndRefreshPlaysOnceOnline() {
		setOnline(false);
		MehndiTutorials_Player activity = open().get();

		assertEquals(View.GONE, activity.findViewById(R.id.dmWebVideoView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.frame).getVisibility());
		assertTrue(activity.findViewById(R.id.tv_error).isShown());
		assertTrue(activity.findViewById(R.id.btn_refresh).isShown());
		assertEquals(activity.getString(R.string.no_network), text(activity, R.id.tv_error));
		// Null means no URL was ever loaded while offline.
		assertNull(player(activity).getLastLoadedUrl());

		setOnline(true);
		activity.findViewById(R.id.btn_refresh).performClick();
		assertTrue(player(activity).getLastLoadedUrl().endsWith("/x7004mh"));
		assertTrue(activity.findViewById(R.id.dmWebVideoView).isShown());
		assertEquals(View.GONE, activity.findViewById(R.id.r_network).getVisibility());
	}

	@Test
	public void pauseAndResumeReachThePlayer() {
		ActivityController<MehndiTutorials_Player> controller = open();
		// The resume from setup has already reached the web view.
		assertTrue(player(controller.get()).wasOnResumeCalled());
		assertFalse(player(controller.get()).wasOnPauseCalled());

		controller.pause();
		assertTrue(player(controller.get()).wasOnPauseCalled());
	}

	@Test
	public void backClosesEitherScreenAndTheBackKeyShowsAnAdFirst() {
		// Offline keeps the playlist launched below from sending requests, since this class starts
		// no server.
		setOnline(false);
		for (Activity screen : new Activity[] {open().get(), launch()}) {
			screen.findViewById(R.id.btn_back).performClick();
			assertTrue(screen.isFinishing());
			// The back button closes the screen without an ad toast.
			assertNull(ShadowToast.getLatestToast());
		}
		for (Activity screen : new Activity[] {open().get(), launch()}) {
			// Cleared so that the toast checked next comes from this screen's back key.
			ShadowToast.reset();
			screen.onBackPressed();
			assertEquals("Ad", ShadowToast.getTextOfLatestToast());
			assertTrue(screen.isFinishing());
		}
	}
}
