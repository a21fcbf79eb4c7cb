/*
 * Stand-in for the ad and statistics SDK, which is not rebuilt here. No ad can load: the splash
 * fails at once, and the exit ad goes straight on to the exit. While logging is on, each call
 * logs its name and arguments through android.util.Log under the tag "SDK".
 */
package com.fmsd.mobile;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class SDK {

	private static boolean logging;

	private static void log(String call, Object... args) {
		if (logging)
			Log.i("SDK", call + " " + Arrays.toString(args));
	}

	public static void InitSDK(Activity activity) {
		log("InitSDK", activity);
	}

	public static void EnableLog(boolean enable) {
		logging = enable;
		log("EnableLog", enable);
	}

	public static void ShowSplash(Activity activity, ADStateCallback callback) {
		log("ShowSplash", activity);
		callback.fail();
	}

	public static void ShowBanner(Activity activity) {
		log("ShowBanner", activity);
	}

	public static void ShowInterstitial(Activity activity, boolean show) {
		log("ShowInterstitial", activity, show);
	}

	public static void ShowExitAD(Activity activity, boolean show) {
		log("ShowExitAD", activity, show);
		activity.finish();
	}

	public static void OnClick(Activity activity, String eventName, String name) {
		log("OnClick", activity, eventName, name);
	}

	public static void OnClickCalculation(Activity activity, String eventName, Map<String, String> values, int duration) {
		log("OnClickCalculation", activity, eventName, values, duration);
	}

	public static void OnPause(Activity activity) {
		log("OnPause", activity);
	}

	public static void OnResume(Activity activity) {
		log("OnResume", activity);
	}
}
