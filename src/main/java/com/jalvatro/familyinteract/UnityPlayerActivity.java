/*
 * Hosts a full-screen Unity player and layers an advertising and analytics SDK over it. onCreate
 * builds the player view, initialises the SDK and requests a splash ad; when the splash fails or
 * closes, a banner is shown and the player is given window focus. The public methods
 * showTableScreen, showExitAD, Statistics and count forward screen changes and events to the SDK.
 * Lifecycle callbacks pass pause, resume and destroy on to both the player and the SDK, and key,
 * touch and motion input is injected into the player.
 */
package com.jalvatro.familyinteract;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.fmsd.mobile.ADStateCallback;
import com.fmsd.mobile.SDK;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityPlayerActivity extends Activity
{
	
	protected UnityPlayer mUnityPlayer; 
	/**
	 * Static so the SDK callbacks and calls share one reference; it holds the most recently
	 * created instance.
	 */
	private static Activity activity = null;
	/**
	 * Starts at 1 so a LAUNCH screen shows no interstitial until at least one game screen has been
	 * reported.
	 */
	private int gameCounter = 1;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		activity = this;
		getWindow().takeSurface( null );
		getWindow().setFormat( PixelFormat.RGBX_8888 );
		
		mUnityPlayer = new UnityPlayer( this );
		// The setting defaults to true when absent, so the window is full screen unless the player
		// settings turn it off.
		if ( mUnityPlayer.getSettings().getBoolean( "hide_status_bar", true ) )
			getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
								  WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		setContentView( mUnityPlayer );
		mUnityPlayer.requestFocus();
		
		SDK.InitSDK(activity);
		SDK.EnableLog(true);
		SDK.ShowSplash(activity, new ADStateCallback() {
			
			@Override
			public void show() {
				
			}
			
			@Override
			public void ready() {
		
				
			}
			
			@Override
			public void fail() {
				SDK.ShowBanner(activity);
				// onWindowFocusChanged only calls super, so the player's focus is set here once
				// the splash is gone.
				mUnityPlayer.windowFocusChanged(true);
			}
			
			@Override
			public void close() {
				SDK.ShowBanner(activity);
				mUnityPlayer.windowFocusChanged(true);
			}
		});
		
	}
	
	//显示完成度页面
	public void showTableScreen(String name){
		SDK.ShowBanner(activity);
		//显示插屏
		if (name.equals("LAUNCH") && gameCounter != 1) {
			SDK.ShowInterstitial(activity, true);
		}else if (name.equals("PAPER_GAME") || name.equals("JIMU_GAME")) {
			gameCounter++;
			if (gameCounter % 3 == 0) {
				SDK.ShowInterstitial(activity, true);
			}
		}else if (name.equals("ACT_DONE")) {
			SDK.ShowInterstitial(activity, true);
		}
	}

	//显示退出广告
	public void showExitAD(String name){
			SDK.ShowExitAD(activity,true);
	}
	
	// 点击统计
	public void Statistics(String eventName,String name){

        SDK.OnClick(activity,eventName,name);
        Log.i("FH", name);
	}

	//点击计算
	public void count(String eventName, String name, int duration) {

		Map<String, String> map_value = new HashMap<String, String>();
        map_value.put("scene",name);
        // The scene name is sent under the single key "scene" together with the duration.
        SDK.OnClickCalculation(this,eventName,map_value,duration);

		Log.i("FH", name);
	}
	
	@Override protected void onDestroy ()
	{
		// The player is shut down before the activity's own teardown runs.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		SDK.OnPause(activity);
	}

	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		SDK.OnResume(activity);
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}

	// Multiple-key events go straight to UnityPlayer
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE bypasses normal dispatch; other key events go through super and
		// reach onKeyDown or onKeyUp below.
		if(event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
}
