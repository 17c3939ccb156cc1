/*
 * Drives the playlist activity under Robolectric against a local video API server, which each test
 * starts on a free loopback port and names in the api.url system property before launching.
 * Network state is faked through the shadow ConnectivityManager, and requests are read back from
 * Retrofit's logcat lines. waitFor alternates real sleeps with main-looper time so that background
 * HTTP replies reach the UI thread. The static helpers are shared with the player test and Start.
 */
package com.evvovan.mehndi.tutorial_videos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.*;

import videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class MehndiTutorials_PlayListTest {

	/**
	 * Captured once from Robolectric's default connected network so that setOnline can restore it
	 * after switching to null.
	 */
	private static final NetworkInfo ONLINE = connectivity().getActiveNetworkInfo();
	private VideoApiServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the OS pick a free port, so each test gets a fresh server.
		server = new VideoApiServer(0);
		// Set before any launch in the test, since the port differs from test to test.
		System.setProperty("api.url", server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper and Robolectric's clock until the condition holds, the HTTP work being real. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds of 20 ms real sleep, so the HTTP thread can answer, plus 100 ms of
		// looper time to deliver its callbacks: about 4 s of wall time and 20 s of emulated time.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The requests the app sent, as Retrofit's FULL log prints them. */
	static List<String> requests() {
		// ShadowLog keeps entries in logging order, so index 0 is the first request sent.
		return ShadowLog.getLogsForTag("Retrofit").stream().map(log -> log.msg)
				.filter(msg -> msg.startsWith("---> HTTP GET")).collect(Collectors.toList());
	}

	/** True once Picasso has put a thumbnail into each shown row. */
	static boolean thumbnailsShown(ListView listView) {
		// Only rows currently attached as children are checked. With no children, allMatch is
		// vacuously true, so callers that need rows must also check the count.
		return IntStream.range(0, listView.getChildCount()).allMatch(i ->
				((ImageView) listView.getChildAt(i).findViewById(R.id.iv_video)).getDrawable() != null);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ConnectivityManager connectivity() {
		return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
	}

	static void setOnline(boolean online) {
		// With null, getActiveNetworkInfo returns null and isNetworkConnected reports offline.
		shadowOf(connectivity()).setActiveNetworkInfo(online ? ONLINE : null);
	}

	static MehndiTutorials_PlayList launch() {
		return Robolectric.buildActivity(MehndiTutorials_PlayList.class).setup().get();
	}

	private static MehndiTutorials_PlayList launchFirstPage() throws InterruptedException {
		MehndiTutorials_PlayList activity = launch();
		waitFor(() -> activity.r_list.size() == 10);
		return activity;
	}

	@Test
	public void launchLoadsTheBannerAndShowsTheInterstitialOnceLoaded() {
		MehndiTutorials_PlayList activity = launch();
		// The stub interstitial reports loading through a main-looper post, so the queue must run
		// before its dialog can show.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Ad", text(activity, R.id.adview));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void firstPageShowsTitlesAndThumbnails() throws Exception {
		MehndiTutorials_PlayList activity = launchFirstPage();
		ListView listView = activity.findViewById(R.id.listView);
		waitFor(() -> thumbnailsShown(listView));

		assertEquals(1, requests().size());
		assertTrue(requests().get(0).endsWith("&page=1"));
		assertEquals("Mehndi tutorial 10: Leafy wrist band", activity.r_list.get(9).title);
		assertTrue(listView.getChildCount() > 1);
		for (int i = 0; i < listView.getChildCount(); i++) {
			String title = ((TextView) listView.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
			assertTrue(title, title.startsWith("Mehndi tutorial " + (i + 1) + ":"));
		}
	}

	@Test
	public void endOfListLoadsTheNextPageUntilThereAreNoMore() throws Exception {
		MehndiTutorials_PlayList activity = launchFirstPage();
		com.paging.listview.PagingListView listView = activity.findViewById(R.id.listView);

		// Selecting the last of 10 rows brings the end of the list on screen, which makes the
		// paging list ask for page 2.
		listView.setSelection(9);
		waitFor(() -> activity.r_list.size() == 20);
		assertTrue(requests().get(1).endsWith("&page=2"));
		assertEquals("Mehndi tutorial 11: Paisley corner", activity.r_list.get(10).title);
		assertEquals(10, listView.getSelectedItemPosition());

		listView.setSelection(19);
		// Page 3 holds only rows 21 to 25. Since 3 × 10 = 30 is not below 25, the server reports
		// has_more false.
		waitFor(() -> activity.r_list.size() == 25);
		assertEquals(20, listView.getSelectedItemPosition());
		listView.setSelection(24);
		// A second of looper time gives any further load the chance to start. None does, so there
		// are three requests in all.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(3, requests().size());

		// A page past the end is empty: it changes no rows, but ends the loading.
		listView.setIsLoading(true);
		activity.RequestVideo(4);
		// One response is logged per page, so the fourth marks the arrival of the empty page.
		waitFor(() -> ShadowLog.getLogsForTag("Response").size() == 4);
		assertEquals(0, listView.getFooterViewsCount());
		assertEquals(25, activity.r_list.size());
		assertEquals(24, listView.getSelectedItemPosition());
	}

	@Test
	public void failedRequestShowsWentWrong() throws Exception {
		server.stop();
		MehndiTutorials_PlayList activity = launch();
		waitFor(() -> activity.findViewById(R.id.internetLayout).getVisibility() == View.VISIBLE);

		assertEquals(activity.getString(R.string.went_wrong), text(activity, R.id.tv_error));
		assertTrue(activity.findViewById(R.id.btn_refresh).isShown());
		assertEquals(View.GONE, activity.findViewById(R.id.listView).getVisibility());
	}

	@Test
	public void tappingARowOpensThePlayerWithItsId() throws Exception {
		MehndiTutorials_PlayList activity = launchFirstPage();
		ListView listView = activity.findViewById(R.id.listView);

		// Position 3 is the fourth video, whose id is x7004mh in the served list.
		listView.performItemClick(null, 3, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MehndiTutorials_Player.class.getName(), started.getComponent().getClassName());
		assertEquals("x7004mh", started.getStringExtra("id"));

		// A position one past the last video, where the loading footer would sit, starts nothing.
		listView.performItemClick(null, activity.r_list.size(), 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void offlineShowsTheErrorLayoutAndRefreshRetriesWithAnInterstitial() throws Exception {
		setOnline(false);
		MehndiTutorials_PlayList activity = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertTrue(activity.findViewById(R.id.btn_refresh).isShown());
		assertEquals(View.GONE, activity.findViewById(R.id.listView).getVisibility());
		assertEquals(activity.getString(R.string.no_network), text(activity, R.id.tv_error));
		assertTrue(requests().isEmpty());

		// Counted now so that the refresh's interstitial shows as exactly one more dialog.
		int dialogs = ShadowDialog.getShownDialogs().size();
		setOnline(true);
		activity.findViewById(R.id.btn_refresh).performClick();
		waitFor(() -> activity.r_list.size() == 10);
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(requests().get(0).endsWith("&page=1"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.internetLayout).getVisibility());
	}
}
