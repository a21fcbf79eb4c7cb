/*
 * Launches UnityPlayerActivity under Robolectric and checks what it hands the ad SDK and the Unity
 * player by reading the lines each logs under the tags "SDK" and "UnityPlayer". Every test starts
 * from an activity fully built by launch. The helpers logged and sdk turn calls into the exact
 * text those logs hold, so each check is a string match or a count. Tests that need an exact order
 * clear the log first; the others look only for a run of lines or a total within it.
 */
package com.jalvatro.familyinteract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

	private ActivityController<UnityPlayerActivity> controller;
	private UnityPlayerActivity activity;

	@Before
	public void launch() {
		// setup() drives the activity through create, start and resume, so its launch-time SDK and
		// player calls are already logged when a test body begins.
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		activity = controller.get();
	}

	/** What the stand-in with this tag logged, in order. */
	static List<String> logged(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}

	/** A call as the SDK stand-in logs it. */
	private String sdk(String call, Object... args) {
		// Arrays.toString gives "[a, b]", the form SDK.log writes, so ("ShowInterstitial",
		// activity, true) becomes "ShowInterstitial [<activity text>, true]"; a match needs the
		// same activity object.
		return call + " " + Arrays.toString(args);
	}

	@Test
	public void launchShowsPlayerFullscreenThenBannerAfterSplashFails() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertEquals(activity, UnityPlayer.currentActivity);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		List<String> calls = logged("SDK");
		// Searching from EnableLog skips anything logged before it, and the next three calls must
		// come exactly in this order.
		int start = calls.indexOf(sdk("EnableLog", true));
		assertEquals(Arrays.asList(sdk("EnableLog", true), sdk("ShowSplash", activity), sdk("ShowBanner", activity)),
				calls.subList(start, start + 3));
		assertTrue(logged("UnityPlayer").contains("windowFocusChanged true"));
	}

	@Test
	public void tableScreenShowsBannerAndInterstitialsByScreen() {
		String interstitial = sdk("ShowInterstitial", activity, true);
		String[] screens = { "LAUNCH", "PAPER_GAME", "JIMU_GAME", "LAUNCH", "ACT_DONE", "MENU", "PAPER_GAME", "JIMU_GAME", "PAPER_GAME" };
		// Running totals of interstitials after each screen. The first LAUNCH and PAPER_GAME add
		// none. JIMU_GAME, the second LAUNCH and ACT_DONE each add one. MENU and the next
		// PAPER_GAME and JIMU_GAME add none, and the last PAPER_GAME adds one, for four.
		int[] expected = { 0, 0, 1, 2, 3, 3, 3, 3, 4 };
		// Counted before the loop because launching has already logged a banner; the final check
		// then expects exactly one more banner per screen, nine in all.
		int banners = Collections.frequency(logged("SDK"), sdk("ShowBanner", activity));
		for (int i = 0; i < screens.length; i++) {
			activity.showTableScreen(screens[i]);
			// The message names the screen and its index, so a failure shows where the count went
			// off.
			assertEquals(screens[i] + " at " + i, expected[i], Collections.frequency(logged("SDK"), interstitial));
		}
		assertEquals(banners + screens.length, Collections.frequency(logged("SDK"), sdk("ShowBanner", activity)));
	}

	@Test
	public void exitAdEndsActivity() {
		activity.showExitAD("EXIT");
		// The SDK call here finishes the activity itself, so isFinishing follows from that call.
		assertTrue(logged("SDK").contains(sdk("ShowExitAD", activity, true)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void statisticsReachSdk() {
		activity.Statistics("click", "PAPER_GAME");
		activity.count("play", "JIMU_GAME", 42);
		List<String> calls = logged("SDK");
		assertTrue(calls.contains(sdk("OnClick", activity, "click", "PAPER_GAME")));
		// count passes the scene as a one-entry map under the key "scene", logged as
		// "{scene=JIMU_GAME}", with 42 as the last argument.
		assertTrue(calls.contains(sdk("OnClickCalculation", activity, "play", Collections.singletonMap("scene", "JIMU_GAME"), 42)));
	}

	@Test
	public void lifecycleReachesPlayerAndSdk() {
		// Clearing the log makes the indexes below count only from these lifecycle calls.
		ShadowLog.clear();
		// Pause and resume reach both the player and the SDK. The configuration change and destroy
		// reach only the player, so the SDK log must hold exactly two lines.
		controller.pause().resume();
		activity.onConfigurationChanged(new Configuration());
		controller.destroy();
		List<String> player = logged("UnityPlayer");
		// Indexes 0, 1 and 3 are compared exactly; index 2 is checked by prefix because it carries
		// the Configuration's text.
		assertEquals(Arrays.asList("pause", "resume", "quit"), Arrays.asList(player.get(0), player.get(1), player.get(3)));
		assertTrue(player.get(2).startsWith("configurationChanged"));
		assertEquals(Arrays.asList(sdk("OnPause", activity), sdk("OnResume", activity)), logged("SDK"));
	}

	@Test
	public void inputReachesPlayer() {
		ShadowLog.clear();
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		// This constructor builds an ACTION_MULTIPLE key event carrying the characters "ab".
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		MotionEvent scroll = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0);
		// Marking the scroll as mouse input makes it a pointer event, the kind delivered through
		// dispatchGenericMotionEvent.
		scroll.setSource(InputDevice.SOURCE_MOUSE);
		assertTrue(activity.dispatchGenericMotionEvent(scroll));
		String[] actions = { "ACTION_DOWN", "ACTION_UP", "ACTION_MULTIPLE", "ACTION_DOWN", "ACTION_SCROLL" };
		List<String> player = logged("UnityPlayer");
		// The exact size shows each of the five events was injected once, with none dropped or
		// doubled.
		assertEquals(actions.length, player.size());
		for (int i = 0; i < actions.length; i++)
			assertTrue(player.get(i), player.get(i).startsWith("injectEvent") && player.get(i).contains(actions[i]));
	}
}
