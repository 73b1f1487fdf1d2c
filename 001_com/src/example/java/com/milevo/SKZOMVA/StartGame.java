/*
 * Starts the app's launcher activity under Robolectric and prints what it shows. The package
 * manager's launch intent for com.milevo.SKZOMVA names the component, resolve turns its class name
 * into a Class, and the activity runs through setup. Its class, its content view, and its window
 * and system UI flags are printed before the controller takes it through pause, stop and destroy.
 */
package com.milevo.SKZOMVA;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's start: launches the activity that the manifest's launcher intent names, under
 * Robolectric, and prints what it shows and what reaches the Unity stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
	@Test
	public void start()
	{
		// Sends logged lines to standard output, so the activity's logs and the final "finished"
		// line appear alongside the prints.
		ShadowLog.stream = System.out;
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.milevo.SKZOMVA");
		System.out.println("launcher intent: " + launcher);
		ActivityController<Activity> controller = Robolectric.buildActivity(
				resolve(launcher), launcher).setup();
		Activity activity = controller.get();
		// The first child of android.R.id.content is the view the activity gave to setContentView.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("launched: " + activity.getClass().getName());
		System.out.println("content view: " + content.getClass().getName());
		System.out.println("window flags: 0x" + Integer.toHexString(activity.getWindow().getAttributes().flags));
		System.out.println("system UI flags: 0x" + Integer.toHexString(
				activity.findViewById(android.R.id.content).getSystemUiVisibility()));
		// Running the rest of the lifecycle makes the activity's teardown happen inside the test.
		controller.pause().stop().destroy();
		Log.i("StartGame", "finished");
	}

	@SuppressWarnings("unchecked")
	private static Class<Activity> resolve(Intent launcher)
	{
		try {
			return (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
