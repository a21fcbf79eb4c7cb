/*
 * Stand-in for the Unity engine's player, which is not rebuilt here. It is a plain view that logs,
 * through android.util.Log under the tag "UnityPlayer", each call and what it was handed.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public static Activity currentActivity;

	private static final String TAG = "UnityPlayer";
	private final Bundle settings = new Bundle();

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	public Bundle getSettings() {
		return settings;
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "windowFocusChanged " + hasFocus);
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.i(TAG, "configurationChanged " + newConfig);
	}

	/** The game takes every event. */
	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Here the message is only logged; Unity's player delivers it to the named method on the
		// named game object in the running game.
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + " " + message);
	}
}
