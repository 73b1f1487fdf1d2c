// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which is not served
// here. It renders nothing: it is a plain view, and each call the game makes is logged under the
// tag "Unity" so that a run shows what the engine would receive.
package com.unity3d.player;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	private static final String TAG = "Unity";

	public static Activity currentActivity;

	private final Bundle settings = new Bundle();

	public UnityPlayer(ContextWrapper context)
	{
		super(context);
		if (context instanceof Activity)
			currentActivity = (Activity) context;
		setFocusableInTouchMode(true);
	}

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i(TAG, "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
	}

	public Bundle getSettings() { return settings; }

	public void init(int glesMode, boolean trueColor8888)
	{
		Log.i(TAG, "init(" + glesMode + ", " + trueColor8888 + ")");
	}

	public View getView() { return this; }

	public void quit() { Log.i(TAG, "quit"); }

	public void pause() { Log.i(TAG, "pause"); }

	public void resume() { Log.i(TAG, "resume"); }

	public void configurationChanged(Configuration newConfig)
	{
		Log.i(TAG, "configurationChanged(" + newConfig.orientation + ")");
	}

	public void windowFocusChanged(boolean hasFocus)
	{
		Log.i(TAG, "windowFocusChanged(" + hasFocus + ")");
	}

	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
	{
		Log.i(TAG, "onKeyMultiple(" + keyCode + ", " + repeatCount + ")");
		return true;
	}
}
